/*
 * Gives typed access to the views of the trip_list_item layout, so a caller reads each view from a
 * field instead of searching the tree again. An instance comes from inflate, which inflates the
 * layout and hands its root to bind, or from calling bind directly on a view that is already
 * inflated. The constructor is private and only bind calls it, and only after every required view
 * was found, so no instance ever holds a null field.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

public final class TripListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrierHubNames;

  @NonNull
  public final ImageView cardAccent;

  @NonNull
  public final ImageView imageView2;

  /**
   * Not looked up by ID: bind stores the root view itself here, so this field and getRoot() return
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout itemListContainer;

  @NonNull
  public final TextView txtArrivalDate;

  @NonNull
  public final TextView txtArrivalTime;

  @NonNull
  public final TextView txtDepartureDate;

  @NonNull
  public final TextView txtDepartureTime;

  @NonNull
  public final TextView txtDestinationHub;

  @NonNull
  public final TextView txtOriginHub;

  private TripListItemBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrierHubNames,
      @NonNull ImageView cardAccent, @NonNull ImageView imageView2,
      @NonNull FrameLayout itemListContainer, @NonNull TextView txtArrivalDate,
      @NonNull TextView txtArrivalTime, @NonNull TextView txtDepartureDate,
      @NonNull TextView txtDepartureTime, @NonNull TextView txtDestinationHub,
      @NonNull TextView txtOriginHub) {
    this.rootView = rootView;
    this.barrierHubNames = barrierHubNames;
    this.cardAccent = cardAccent;
    this.imageView2 = imageView2;
    this.itemListContainer = itemListContainer;
    this.txtArrivalDate = txtArrivalDate;
    this.txtArrivalTime = txtArrivalTime;
    this.txtDepartureDate = txtDepartureDate;
    this.txtDepartureTime = txtDepartureTime;
    this.txtDestinationHub = txtDestinationHub;
    this.txtOriginHub = txtOriginHub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_width and layout_height wait until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // False is always passed so that the inflater returns the inflated root rather than the
    // parent; attaching, if asked for, happens just below.
    View root = inflater.inflate(R.layout.trip_list_item, parent, false);
    // A true attachToRoot needs a non-null parent, since addView is called on it.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // A break skips the return and goes to the throw below; id then still holds the ID whose
    // lookup failed.
    missingId: {
      id = R.id.barrier_hub_names;
      Barrier barrierHubNames = rootView.findViewById(id);
      if (barrierHubNames == null) {
        break missingId;
      }

      id = R.id.card_accent;
      ImageView cardAccent = rootView.findViewById(id);
      if (cardAccent == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      FrameLayout itemListContainer = (FrameLayout) rootView;

      id = R.id.txtArrivalDate;
      TextView txtArrivalDate = rootView.findViewById(id);
      if (txtArrivalDate == null) {
        break missingId;
      }

      id = R.id.txtArrivalTime;
      TextView txtArrivalTime = rootView.findViewById(id);
      if (txtArrivalTime == null) {
        break missingId;
      }

      id = R.id.txtDepartureDate;
      TextView txtDepartureDate = rootView.findViewById(id);
      if (txtDepartureDate == null) {
        break missingId;
      }

      id = R.id.txtDepartureTime;
      TextView txtDepartureTime = rootView.findViewById(id);
      if (txtDepartureTime == null) {
        break missingId;
      }

      id = R.id.txtDestinationHub;
      TextView txtDestinationHub = rootView.findViewById(id);
      if (txtDestinationHub == null) {
        break missingId;
      }

      id = R.id.txtOriginHub;
      TextView txtOriginHub = rootView.findViewById(id);
      if (txtOriginHub == null) {
        break missingId;
      }

      return new TripListItemBinding((FrameLayout) rootView, barrierHubNames, cardAccent,
          imageView2, itemListContainer, txtArrivalDate, txtArrivalTime, txtDepartureDate,
          txtDepartureTime, txtDestinationHub, txtOriginHub);
    }
    // Turns the numeric ID into its full resource name, for example
    // co.weldadex.mmdriver:id/card_accent when the card_accent lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see that type rather than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
