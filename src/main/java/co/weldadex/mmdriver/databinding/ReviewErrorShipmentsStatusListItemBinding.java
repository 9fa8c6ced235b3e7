package co.weldadex.mmdriver.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds R.layout.review_error_shipments_status_list_item, one status error: its shipment id and
 * status. ErrorShipmentAdapter looks the views up itself and hands them to the constructor.
 */
public final class ReviewErrorShipmentsStatusListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sidTxt;

  @NonNull
  public final TextView statusTxt;

  public ReviewErrorShipmentsStatusListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sidTxt,
      @NonNull TextView statusTxt) {
    this.rootView = rootView;
    this.sidTxt = sidTxt;
    this.statusTxt = statusTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
