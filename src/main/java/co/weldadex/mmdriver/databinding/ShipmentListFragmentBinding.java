package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

/**
 * Holds the views of R.layout.shipment_list_fragment: the list and the text shown when it is empty.
 */
public final class ShipmentListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listShipmentScan;

  @NonNull
  public final TextView textViewNoShipment;

  private ShipmentListFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listShipmentScan, @NonNull TextView textViewNoShipment) {
    this.rootView = rootView;
    this.listShipmentScan = listShipmentScan;
    this.textViewNoShipment = textViewNoShipment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shipment_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listShipmentScan;
      RecyclerView listShipmentScan = rootView.findViewById(id);
      if (listShipmentScan == null) {
        break missingId;
      }

      id = R.id.textViewNoShipment;
      TextView textViewNoShipment = rootView.findViewById(id);
      if (textViewNoShipment == null) {
        break missingId;
      }

      return new ShipmentListFragmentBinding((LinearLayout) rootView, listShipmentScan, textViewNoShipment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
