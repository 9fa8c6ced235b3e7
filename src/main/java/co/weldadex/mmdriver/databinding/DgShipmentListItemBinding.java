/*
 * Provides final typed handles to the three TextViews of dg_shipment_list_item. Instances are
 * created only through bind, which both inflate overloads call after building the view tree.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

/**
 * Binds dg_shipment_list_item, whose root must be a ConstraintLayout. btnAction is bound as a
 * TextView, so any TextView subclass with that id fits.
 */
public final class DgShipmentListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView tvDgShipment;

  /**
   * Private and reached only from bind once all three lookups have succeeded, so no field is left
   * null.
   */
  private DgShipmentListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAction,
      @NonNull TextView date, @NonNull TextView tvDgShipment) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.date = date;
    this.tvDgShipment = tvDgShipment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgShipmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgShipmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the item's own root, and parent, if
    // given, only supplies layout parameters. With attachToParent true, parent must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.dg_shipment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgShipmentListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnAction;
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tvDgShipment;
      TextView tvDgShipment = rootView.findViewById(id);
      if (tvDgShipment == null) {
        break missingId;
      }

      // The cast runs after the child lookups, so a wrong root type surfaces as ClassCastException
      // only when every id was found.
      return new DgShipmentListItemBinding((ConstraintLayout) rootView, btnAction, date,
          tvDgShipment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
