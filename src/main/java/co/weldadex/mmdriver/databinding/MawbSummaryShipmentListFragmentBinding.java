/*
 * Holds the views of the MAWB summary shipment list: a title, a list and the included app bar's
 * binding, under a ConstraintLayout root. The caller looks the views up itself and hands them to
 * the public constructor. getRoot returns that root.
 */
package co.weldadex.mmdriver.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds mawb_summary_shipment_list_fragment. MawbSummaryShipmentListFragment looks the views up
 * and hands them in; the root is also the layout field.
 */
public final class MawbSummaryShipmentListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final StandardAppBarBinding toolbar;

  /**
   * rootView and layout share a type and are matched only by position. Passing them in the wrong
   * order compiles but swaps which view getRoot returns.
   */
  public MawbSummaryShipmentListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout,
      @NonNull RecyclerView rv,
      @NonNull TextView titleTxt,
      @NonNull StandardAppBarBinding toolbar) {
    this.rootView = rootView;
    this.layout = layout;
    this.rv = rv;
    this.titleTxt = titleTxt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
