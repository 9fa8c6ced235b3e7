/*
 * Creates and binds a titled list of shipment IDs. inflate builds the layout and calls bind, which
 * finds the list, two labels and the included app bar by ID in a fixed order and passes them to
 * the private constructor. Any lookup that returns null stops the sequence, and the first missing
 * ID is reported in a NullPointerException.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

/**
 * Binds R.layout.removed_error_shipment_list_fragment, a titled list of shipment ids (the removed
 * shipments, and the shipments in review).
 */
public final class RemovedErrorShipmentListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView sidTxt;

  @NonNull
  public final TextView sortTxt;

  @NonNull
  public final StandardAppBarBinding toolbar;

  private RemovedErrorShipmentListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rv,
      @NonNull TextView sidTxt,
      @NonNull TextView sortTxt,
      @NonNull StandardAppBarBinding toolbar) {
    this.rootView = rootView;
    this.rv = rv;
    this.sidTxt = sidTxt;
    this.sortTxt = sortTxt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemovedErrorShipmentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout's own root, as
    // bind expects. When attachToParent is true, it is added to parent by hand, so parent must not
    // be null.
    View root = inflater.inflate(R.layout.removed_error_shipment_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemovedErrorShipmentListFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the exception below can name it.
    int id;
    // For example, if rv and sid_txt are found but sort_txt is not, id still holds R.id.sort_txt
    // when the break runs. The exception then names sort_txt, and the toolbar is never looked up.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sid_txt;
      TextView sidTxt = rootView.findViewById(id);
      if (sidTxt == null) {
        break missingId;
      }

      id = R.id.sort_txt;
      TextView sortTxt = rootView.findViewById(id);
      if (sortTxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }
      // The nested binding is built only after the toolbar view is known to exist.
      StandardAppBarBinding toolbar = StandardAppBarBinding.bind(toolbarView);

      // This cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new RemovedErrorShipmentListFragmentBinding((ConstraintLayout) rootView, rv, sidTxt, sortTxt, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
