/*
 * Holds the views of one trip row of the review list: an arrow icon and trip, from and to labels,
 * under a ConstraintLayout root. The caller looks every view up and passes it to the public
 * constructor. getRoot returns that root.
 */
package co.weldadex.mmdriver.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds R.layout.review_error_shipments_header_item, the trip row of the review list.
 * ErrorShipmentAdapter looks the views up itself and hands them to the constructor.
 */
public final class ReviewErrorShipmentsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView fromTxt;

  @NonNull
  public final TextView toTxt;

  @NonNull
  public final TextView tripTxt;

  /**
   * fromTxt, toTxt and tripTxt are all TextViews matched by position, so a misordered call
   * compiles but shows values in the wrong labels.
   */
  public ReviewErrorShipmentsHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIv,
      @NonNull TextView fromTxt,
      @NonNull TextView toTxt,
      @NonNull TextView tripTxt) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.fromTxt = fromTxt;
    this.toTxt = toTxt;
    this.tripTxt = tripTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
