/*
 * Collects the children of dg_staff_fragment, among them a RecyclerView, a SwipeRefreshLayout and
 * a ShimmerFrameLayout, into final public fields of one binding object. inflate builds the tree
 * and passes its root to bind, which checks the ten ids one after another. The first null lookup
 * stops the chain and is reported; otherwise the ConstraintLayout root and all children go to the
 * private constructor. Callers then read the fields and getRoot without further lookups.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class DgStaffFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnScan;

  /**
   * layoutFooter and layoutFooterInfo are both LinearLayouts here, so a view with either id but of
   * another class fails in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final LinearLayout layoutFooterInfo;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvDgShipments;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * The SwipeRefreshLayout and the RecyclerView are bound independently; bind only checks that
   * each exists, not how they are nested.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFooterInfo;

  @NonNull
  public final TextView tvShipmentsAndParcelNumber;

  private DgStaffFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnScan,
      @NonNull LinearLayout layoutFooter, @NonNull LinearLayout layoutFooterInfo,
      @NonNull View line, @NonNull RecyclerView rvDgShipments,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmpty, @NonNull TextView tvFooterInfo,
      @NonNull TextView tvShipmentsAndParcelNumber) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.layoutFooter = layoutFooter;
    this.layoutFooterInfo = layoutFooterInfo;
    this.line = line;
    this.rvDgShipments = rvDgShipments;
    this.shimmerLayout = shimmerLayout;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
    this.tvFooterInfo = tvFooterInfo;
    this.tvShipmentsAndParcelNumber = tvShipmentsAndParcelNumber;
  }

  /**
   * Returns the ConstraintLayout type rather than View, so callers get the concrete root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgStaffFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgStaffFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root's layout_ attributes be resolved
    // against that parent's type without adding the view. addView then attaches it only if asked,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dg_staff_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgStaffFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so that a break leaves id pointing at the view
      // that was absent.
      id = R.id.btnScan;
      Button btnScan = rootView.findViewById(id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      LinearLayout layoutFooter = rootView.findViewById(id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layoutFooterInfo;
      LinearLayout layoutFooterInfo = rootView.findViewById(id);
      if (layoutFooterInfo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rvDgShipments;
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

      id = R.id.tvFooterInfo;
      TextView tvFooterInfo = rootView.findViewById(id);
      if (tvFooterInfo == null) {
        break missingId;
      }

      id = R.id.tvShipmentsAndParcelNumber;
      TextView tvShipmentsAndParcelNumber = rootView.findViewById(id);
      if (tvShipmentsAndParcelNumber == null) {
        break missingId;
      }

      return new DgStaffFragmentBinding((ConstraintLayout) rootView, btnScan, layoutFooter,
          layoutFooterInfo, line, rvDgShipments, shimmerLayout, swipeRefresh, tvEmpty, tvFooterInfo,
          tvShipmentsAndParcelNumber);
    }
    // For example, if only tvEmpty is missing, the seven earlier lookups pass, id holds
    // R.id.tvEmpty, and the message reads Missing required view with ID: <package>:id/tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
