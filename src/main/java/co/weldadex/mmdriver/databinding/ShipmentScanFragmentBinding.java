/*
 * Binds the root linear layout of shipment_scan_fragment to a button and a fragment container
 * found inside it. Inflation and binding always go through bind. bind checks endButton first and
 * fragmentContainer second, and throws naming whichever is missing first. All references are final
 * and complete once an instance exists.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

public final class ShipmentScanFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts to LinearLayout, so a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button endButton;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ShipmentScanFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button endButton,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.endButton = endButton;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the inflated root, not parent. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.shipment_scan_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentScanFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the exception below can name it.
    int id;
    missingId: {
      id = R.id.endButton;
      Button endButton = rootView.findViewById(id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Runs only after both views were found. The order of lookups above decides which ID is
      // reported when more than one is missing.
      return new ShipmentScanFragmentBinding((LinearLayout) rootView, endButton, fragmentContainer);
    }
    // Example: if both views are missing, the break at endButton runs first, so only that ID is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
