package co.weldadex.mmdriver.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binds R.layout.review_error_shipments_approve_button_item, the row that approves the checked
 * paths. ErrorShipmentAdapter looks the button up itself and hands it to the constructor.
 */
public final class ReviewErrorShipmentsApproveButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton approveBtn;

  public ReviewErrorShipmentsApproveButtonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton approveBtn) {
    this.rootView = rootView;
    this.approveBtn = approveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
