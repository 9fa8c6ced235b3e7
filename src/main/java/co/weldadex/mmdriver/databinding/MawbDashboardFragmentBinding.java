/*
 * Groups the MAWB dashboard's views: a greeting, the shipment counter with its progress bar, the
 * chips chip6h and chip24h, the last-updated text, and a refreshable MAWB list with its own
 * progress bar and an empty-state text. The constructor stores each view once, as passed, and
 * getRoot returns the ConstraintLayout root.
 */
package co.weldadex.mmdriver.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

/**
 * Binds mawb_dashboard_fragment. MawbDashboardFragment looks the views up itself, in this order,
 * and hands them in.
 */
public final class MawbDashboardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout rather than a Button, so code expecting a Button cannot take it,
   * and clicks must be handled by a listener set on the layout.
   */
  @NonNull
  public final ConstraintLayout button;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Chip chip24h;

  @NonNull
  public final Chip chip6h;

  @NonNull
  public final TextView emptyTxt;

  @NonNull
  public final TextView greetTxt;

  @NonNull
  public final TextView lastUpdatedTxt;

  @NonNull
  public final RecyclerView mawbRv;

  /**
   * The list and the shipment counter each have their own progress bar, so each can show loading
   * on its own.
   */
  @NonNull
  public final ProgressBar progressbarRv;

  @NonNull
  public final ProgressBar progressbarShipmentCounter;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView shipmentsTxt;

  /**
   * Wraps the MAWB list for pull-to-refresh; its spinner stays until setRefreshing(false) is
   * called on it.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  public MawbDashboardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout button,
      @NonNull CardView cardView,
      @NonNull Chip chip24h,
      @NonNull Chip chip6h,
      @NonNull TextView emptyTxt,
      @NonNull TextView greetTxt,
      @NonNull TextView lastUpdatedTxt,
      @NonNull RecyclerView mawbRv,
      @NonNull ProgressBar progressbarRv,
      @NonNull ProgressBar progressbarShipmentCounter,
      @NonNull View separator,
      @NonNull TextView shipmentsTxt,
      @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.button = button;
    this.cardView = cardView;
    this.chip24h = chip24h;
    this.chip6h = chip6h;
    this.emptyTxt = emptyTxt;
    this.greetTxt = greetTxt;
    this.lastUpdatedTxt = lastUpdatedTxt;
    this.mawbRv = mawbRv;
    this.progressbarRv = progressbarRv;
    this.progressbarShipmentCounter = progressbarShipmentCounter;
    this.separator = separator;
    this.shipmentsTxt = shipmentsTxt;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
