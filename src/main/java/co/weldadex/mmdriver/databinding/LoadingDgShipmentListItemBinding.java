/*
 * Binds one loading_dg_shipment_list_item row, a LinearLayout root with two TextViews, to typed
 * fields. inflate creates the row, and bind finds both TextViews by id or throws.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

public final class LoadingDgShipmentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView; click handling works through View.setOnClickListener, as it does for any
   * view.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView tvDgShipmentId;

  private LoadingDgShipmentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAction, @NonNull TextView tvDgShipmentId) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.tvDgShipmentId = tvDgShipmentId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDgShipmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDgShipmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the LinearLayout itself because attach is false, and parent only
    // supplies layout params. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.loading_dg_shipment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDgShipmentListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnAction is looked up before tvDgShipmentId, so it is the one named when both are absent.
      // id keeps the last looked-up value for the message below.
      id = R.id.btnAction;
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.tvDgShipmentId;
      TextView tvDgShipmentId = rootView.findViewById(id);
      if (tvDgShipmentId == null) {
        break missingId;
      }

      return new LoadingDgShipmentListItemBinding((LinearLayout) rootView, btnAction,
          tvDgShipmentId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
