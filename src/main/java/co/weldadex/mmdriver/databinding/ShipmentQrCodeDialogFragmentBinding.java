/*
 * Binds the root of the inflated shipment_qr_code_dialog_fragment layout to typed references for
 * an image view and a text view inside it. Either inflate overload inflates the layout and passes
 * the root to bind. bind looks up the image first and the text second, and throws on the first one
 * that is absent. Once bind returns, callers read the public final fields directly and never look
 * them up again.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

public final class ShipmentQrCodeDialogFragmentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it as is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShipmentQRCode;

  @NonNull
  public final TextView tvShipmentAndParcels;

  private ShipmentQrCodeDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShipmentQRCode, @NonNull TextView tvShipmentAndParcels) {
    this.rootView = rootView;
    this.ivShipmentQRCode = ivShipmentQRCode;
    this.tvShipmentAndParcels = tvShipmentAndParcels;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentQrCodeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentQrCodeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here keeps the inflated root as the return value even when parent is given. The
    // parent then only supplies the layout params.
    View root = inflater.inflate(R.layout.shipment_qr_code_dialog_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentQrCodeDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the exception below can name it.
    int id;
    missingId: {
      id = R.id.ivShipmentQRCode;
      ImageView ivShipmentQRCode = rootView.findViewById(id);
      if (ivShipmentQRCode == null) {
        break missingId;
      }

      id = R.id.tvShipmentAndParcels;
      TextView tvShipmentAndParcels = rootView.findViewById(id);
      if (tvShipmentAndParcels == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, which keeps the @NonNull markers on the
      // fields true. A root that is not a ConstraintLayout still throws on this cast.
      return new ShipmentQrCodeDialogFragmentBinding((ConstraintLayout) rootView, ivShipmentQRCode,
          tvShipmentAndParcels);
    }
    // Example: with ivShipmentQRCode found but tvShipmentAndParcels missing, id was last set to
    // R.id.tvShipmentAndParcels, so that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
