/*
 * Binds the root linear layout of shipment_scan_result_toast to the image view and text view
 * inside it. Either inflate overload inflates the layout and hands the root to bind. bind finds
 * the image, then the text, and either builds the object or throws naming the first missing ID.
 * The IDs it looks up are snake_case while the fields are camelCase, so renaming a field does not
 * change which view is found.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

public final class ShipmentScanResultToastBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts its argument to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShipmentResultToast;

  @NonNull
  public final TextView tvShipmentResultToast;

  private ShipmentScanResultToastBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShipmentResultToast, @NonNull TextView tvShipmentResultToast) {
    this.rootView = rootView;
    this.ivShipmentResultToast = ivShipmentResultToast;
    this.tvShipmentResultToast = tvShipmentResultToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentScanResultToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentScanResultToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the inflater returns the new root and not parent.
    View root = inflater.inflate(R.layout.shipment_scan_result_toast, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentScanResultToastBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the exception below can name it.
    int id;
    missingId: {
      // The ID iv_shipment_result_toast is looked up for the field ivShipmentResultToast; the
      // layout must keep this exact ID.
      id = R.id.iv_shipment_result_toast;
      ImageView ivShipmentResultToast = rootView.findViewById(id);
      if (ivShipmentResultToast == null) {
        break missingId;
      }

      id = R.id.tv_shipment_result_toast;
      TextView tvShipmentResultToast = rootView.findViewById(id);
      if (tvShipmentResultToast == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails on this cast, even when both children were found.
      return new ShipmentScanResultToastBinding((LinearLayout) rootView, ivShipmentResultToast,
          tvShipmentResultToast);
    }
    // Example: when the image is found but tv_shipment_result_toast is not, that resource name is
    // what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
