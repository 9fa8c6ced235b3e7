/*
 * Gives typed access to dg_history_fragment. inflate creates the view tree, and bind checks for
 * the RecyclerView, shimmer, refresh and empty-text views. It returns a binding only when all four
 * exist and otherwise throws with the missing id's resource name.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds dg_history_fragment: the received shipments list with its shimmer, pull to refresh and
 * empty text, under a ConstraintLayout root.
 */
public final class DgHistoryFragmentBinding implements ViewBinding {
  /**
   * Root handed out by getRoot. bind casts it to ConstraintLayout after the four lookups, so a
   * root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDgShipments;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private and reached only from bind, so every field is non-null.
   */
  private DgHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDgShipments, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvDgShipments = rvDgShipments;
    this.shimmerLayout = shimmerLayout;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's own root, which bind needs.
    // Attaching, if asked for, happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.dg_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgHistoryFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in field order, so a layout lacking both swipeRefresh and tvEmpty reports
    // swipeRefresh.
    missingId: {
      id = R.id.rvDgShipments;
      // The result is cast to RecyclerView at this assignment, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
      RecyclerView rvDgShipments = rootView.findViewById(id);
      if (rvDgShipments == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new DgHistoryFragmentBinding((ConstraintLayout) rootView, rvDgShipments,
          shimmerLayout, swipeRefresh, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
