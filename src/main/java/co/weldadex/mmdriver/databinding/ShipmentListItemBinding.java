/*
 * Gives typed access to one shipment row. The inflate overloads build the layout and hand the root
 * to bind, which finds its four text views by ID. bind returns them with the root in a binding
 * whose fields never change, or throws a NullPointerException naming the first ID it misses.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

/**
 * Binds shipment_list_item: a CardView row with the shipment id, its scan result, a description
 * and a status label.
 */
public final class ShipmentListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textViewCancelled;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewResult;

  @NonNull
  public final TextView textViewShipmentId;

  /**
   * Private, so rows are built only through bind, after every view was found.
   */
  private ShipmentListItemBinding(@NonNull CardView rootView, @NonNull TextView textViewCancelled,
      @NonNull TextView textViewDescription, @NonNull TextView textViewResult,
      @NonNull TextView textViewShipmentId) {
    this.rootView = rootView;
    this.textViewCancelled = textViewCancelled;
    this.textViewDescription = textViewDescription;
    this.textViewResult = textViewResult;
    this.textViewShipmentId = textViewShipmentId;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shipment_list_item, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentListItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go cancelled, description, result, then shipment id, so a row missing both
    // description and shipment id reports description.
    missingId: {
      id = R.id.textViewCancelled;
      TextView textViewCancelled = rootView.findViewById(id);
      if (textViewCancelled == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewResult;
      TextView textViewResult = rootView.findViewById(id);
      if (textViewResult == null) {
        break missingId;
      }

      id = R.id.textViewShipmentId;
      TextView textViewShipmentId = rootView.findViewById(id);
      if (textViewShipmentId == null) {
        break missingId;
      }

      // The layout's root must be a CardView, or this cast throws ClassCastException.
      return new ShipmentListItemBinding((CardView) rootView, textViewCancelled,
          textViewDescription, textViewResult, textViewShipmentId);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
