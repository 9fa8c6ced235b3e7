/*
 * Creates and binds the path-error shipment screen. inflate builds the layout, and bind finds the
 * list, the destination text and the included app bar by ID before passing them to the private
 * constructor. Because the constructor is private, instances come only from these two methods. A
 * missing view fails fast with a NullPointerException that names the first absent ID in lookup
 * order.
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

/**
 * Binds R.layout.path_error_shipment_list_fragment: the destination header and the shipment ids of
 * one destination hub's path errors.
 */
public final class PathErrorShipmentListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView shipmentDestination;

  @NonNull
  public final StandardAppBarBinding toolbar;

  private PathErrorShipmentListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rv,
      @NonNull TextView shipmentDestination,
      @NonNull StandardAppBarBinding toolbar) {
    this.rootView = rootView;
    this.rv = rv;
    this.shipmentDestination = shipmentDestination;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false so that the returned view is the layout's own
   * root, which bind needs. The parent is still passed so the inflater can build layout params
   * from it. If attachToParent is true, parent must be non-null, because it is added by hand.
   */
  @NonNull
  public static PathErrorShipmentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.path_error_shipment_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathErrorShipmentListFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the exception below can name it.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.shipment_destination;
      TextView shipmentDestination = rootView.findViewById(id);
      if (shipmentDestination == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because only the root of the included layout is
      // needed here. That root is handed to StandardAppBarBinding.bind to build the nested
      // binding.
      View toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }
      StandardAppBarBinding toolbar = StandardAppBarBinding.bind(toolbarView);

      // This cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new PathErrorShipmentListFragmentBinding((LinearLayout) rootView, rv, shipmentDestination, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
