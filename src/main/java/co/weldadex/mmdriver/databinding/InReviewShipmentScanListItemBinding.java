/*
 * Provides typed access to one in_review_shipment_scan_list_item row: a CardView root with a
 * Guideline, an ImageView and five TextViews. inflate builds a row and bind resolves its seven
 * children by id, and bind can also be applied to a row inflated elsewhere. Either path yields a
 * fully populated instance or a NullPointerException naming the first id not found.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

public final class InReviewShipmentScanListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A Guideline is an invisible ConstraintLayout helper that positions other views. It is bound
   * like any other child even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivDeleteScan;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDestinationHubX;

  @NonNull
  public final TextView textViewOriginHubX;

  @NonNull
  public final TextView textViewResult;

  @NonNull
  public final TextView textViewShipmentId;

  private InReviewShipmentScanListItemBinding(@NonNull CardView rootView,
      @NonNull Guideline guideline2, @NonNull ImageView ivDeleteScan,
      @NonNull TextView textViewDescription, @NonNull TextView textViewDestinationHubX,
      @NonNull TextView textViewOriginHubX, @NonNull TextView textViewResult,
      @NonNull TextView textViewShipmentId) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.ivDeleteScan = ivDeleteScan;
    this.textViewDescription = textViewDescription;
    this.textViewDestinationHubX = textViewDestinationHubX;
    this.textViewOriginHubX = textViewOriginHubX;
    this.textViewResult = textViewResult;
    this.textViewShipmentId = textViewShipmentId;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InReviewShipmentScanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card's layout_ width and height are ignored. A row placed in a
    // container should be inflated with that container as parent so its layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InReviewShipmentScanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the CardView for bind. When
    // attachToParent is true, addView attaches the row and requires a non-null parent.
    View root = inflater.inflate(R.layout.in_review_shipment_scan_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InReviewShipmentScanListItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in declaration order, and id always carries the most recent one. A break
    // therefore hands the absent view's id to getResourceName below.
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivDeleteScan;
      ImageView ivDeleteScan = rootView.findViewById(id);
      if (ivDeleteScan == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewDestinationHubX;
      TextView textViewDestinationHubX = rootView.findViewById(id);
      if (textViewDestinationHubX == null) {
        break missingId;
      }

      id = R.id.textViewOriginHubX;
      TextView textViewOriginHubX = rootView.findViewById(id);
      if (textViewOriginHubX == null) {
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

      // Casting to CardView throws ClassCastException if bind received a root of another type.
      return new InReviewShipmentScanListItemBinding((CardView) rootView, guideline2, ivDeleteScan,
          textViewDescription, textViewDestinationHubX, textViewOriginHubX, textViewResult,
          textViewShipmentId);
    }
    // getResourceName yields the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
