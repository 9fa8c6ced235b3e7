/*
 * Gives typed access to the two views of the unload_shipment_fragment layout, a RecyclerView and a
 * TextView, under a LinearLayout root. inflate inflates the layout and passes the root to bind,
 * which finds both views or throws naming the missing one.
 */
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

public final class UnloadShipmentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewUnloadShipment;

  @NonNull
  public final TextView textViewNoShipmentUnload;

  private UnloadShipmentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewUnloadShipment,
      @NonNull TextView textViewNoShipmentUnload) {
    this.rootView = rootView;
    this.recyclerViewUnloadShipment = recyclerViewUnloadShipment;
    this.textViewNoShipmentUnload = textViewNoShipmentUnload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnloadShipmentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnloadShipmentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // False keeps the inflated root as the return value; when attachToRoot is true, the manual
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.unload_shipment_fragment, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnloadShipmentFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // id is set before each lookup, so if the RecyclerView is missing the exception names
    // recyclerViewUnloadShipment, even if the TextView is missing too.
    missingId: {
      id = R.id.recyclerViewUnloadShipment;
      RecyclerView recyclerViewUnloadShipment = rootView.findViewById(id);
      if (recyclerViewUnloadShipment == null) {
        break missingId;
      }

      id = R.id.textViewNoShipmentUnload;
      TextView textViewNoShipmentUnload = rootView.findViewById(id);
      if (textViewNoShipmentUnload == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have already succeeded.
      return new UnloadShipmentFragmentBinding((LinearLayout) rootView,
          recyclerViewUnloadShipment, textViewNoShipmentUnload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
