/*
 * Wraps a card view inflated from shipment_list_item_with_border and holds typed references to
 * four of its descendants, so callers do not repeat findViewById. Both inflate overloads produce a
 * root and hand it to bind. bind looks the four children up in a fixed order and builds the object
 * only if all of them are found; otherwise it throws, naming the first ID it could not find. The
 * fields are final and only the private constructor sets them, so no instance exists with an unset
 * reference.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

public final class ShipmentListItemWithBorderBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts the view it receives to CardView, so a root of any
   * other class fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewResult;

  @NonNull
  public final TextView textViewShipmentId;

  private ShipmentListItemWithBorderBinding(@NonNull CardView rootView,
      @NonNull Guideline guideline3, @NonNull TextView textViewDescription,
      @NonNull TextView textViewResult, @NonNull TextView textViewShipmentId) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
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
  public static ShipmentListItemWithBorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentListItemWithBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the return value is the new root. With true, LayoutInflater
    // would return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.shipment_list_item_with_border, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentListItemWithBorderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the exception below can name it.
    int id;
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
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

      return new ShipmentListItemWithBorderBinding((CardView) rootView, guideline3,
          textViewDescription, textViewResult, textViewShipmentId);
    }
    // Example: if textViewResult is absent, id still holds R.id.textViewResult at the break, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
