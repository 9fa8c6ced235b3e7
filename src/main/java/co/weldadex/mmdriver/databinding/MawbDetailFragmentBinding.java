/*
 * Inflates mawb_detail_fragment and binds nine required views: mawbTxt, odTxt, the scanned and
 * unscanned piece counts (each with a background view and a shimmer layout), and the refresh
 * layout. inflate inflates without attaching, adds the root to the parent only when asked, and
 * always ends in bind. bind looks the ids up in a fixed order and throws a NullPointerException
 * naming the first one missing. The constructor is private, so inflate and bind are the only ways
 * to get a binding.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds mawb_detail_fragment, the MAWB detail with its scanned and unscanned piece counts.
 */
public final class MawbDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mawbTxt;

  @NonNull
  public final TextView odTxt;

  @NonNull
  public final TextView scannedPcsTxt;

  @NonNull
  public final View scannedShipmentsBg;

  /**
   * Each count has its own shimmer layout, so scanned and unscanned can stop their loading effect
   * separately.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerScannedPcs;

  @NonNull
  public final ShimmerFrameLayout shimmerUnscannedPcs;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView unscannedPcsTxt;

  @NonNull
  public final View unscannedShipmentsBg;

  private MawbDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mawbTxt,
      @NonNull TextView odTxt,
      @NonNull TextView scannedPcsTxt,
      @NonNull View scannedShipmentsBg,
      @NonNull ShimmerFrameLayout shimmerScannedPcs,
      @NonNull ShimmerFrameLayout shimmerUnscannedPcs,
      @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView unscannedPcsTxt,
      @NonNull View unscannedShipmentsBg) {
    this.rootView = rootView;
    this.mawbTxt = mawbTxt;
    this.odTxt = odTxt;
    this.scannedPcsTxt = scannedPcsTxt;
    this.scannedShipmentsBg = scannedShipmentsBg;
    this.shimmerScannedPcs = shimmerScannedPcs;
    this.shimmerUnscannedPcs = shimmerUnscannedPcs;
    this.swiperefresh = swiperefresh;
    this.unscannedPcsTxt = unscannedPcsTxt;
    this.unscannedShipmentsBg = unscannedShipmentsBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MawbDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params; use the three-argument form with
    // attachToParent set to false to get them without adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MawbDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns this layout's own root rather than the parent; bind
    // below needs that root, and the add is done by hand instead.
    View root = inflater.inflate(R.layout.mawb_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MawbDetailFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Ids here are in snake case while the fields are camel case, so R.id.mawb_txt feeds
      // mawbTxt; an id renamed in the layout must be renamed here too.
      id = R.id.mawb_txt;
      TextView mawbTxt = rootView.findViewById(id);
      if (mawbTxt == null) {
        break missingId;
      }

      id = R.id.od_txt;
      TextView odTxt = rootView.findViewById(id);
      if (odTxt == null) {
        break missingId;
      }

      id = R.id.scanned_pcs_txt;
      TextView scannedPcsTxt = rootView.findViewById(id);
      if (scannedPcsTxt == null) {
        break missingId;
      }

      id = R.id.scanned_shipments_bg;
      View scannedShipmentsBg = rootView.findViewById(id);
      if (scannedShipmentsBg == null) {
        break missingId;
      }

      id = R.id.shimmer_scanned_pcs;
      ShimmerFrameLayout shimmerScannedPcs = rootView.findViewById(id);
      if (shimmerScannedPcs == null) {
        break missingId;
      }

      id = R.id.shimmer_unscanned_pcs;
      ShimmerFrameLayout shimmerUnscannedPcs = rootView.findViewById(id);
      if (shimmerUnscannedPcs == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = rootView.findViewById(id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.unscanned_pcs_txt;
      TextView unscannedPcsTxt = rootView.findViewById(id);
      if (unscannedPcsTxt == null) {
        break missingId;
      }

      id = R.id.unscanned_shipments_bg;
      View unscannedShipmentsBg = rootView.findViewById(id);
      if (unscannedShipmentsBg == null) {
        break missingId;
      }

      // All nine views were found; the cast requires the root to be a ConstraintLayout, otherwise
      // a ClassCastException is thrown instead of the missing-view error.
      return new MawbDetailFragmentBinding((ConstraintLayout) rootView, mawbTxt, odTxt, scannedPcsTxt, scannedShipmentsBg, shimmerScannedPcs, shimmerUnscannedPcs, swiperefresh, unscannedPcsTxt, unscannedShipmentsBg);
    }
    // For example, if unscanned_shipments_bg is absent, every earlier lookup passes, id is left at
    // R.id.unscanned_shipments_bg, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
