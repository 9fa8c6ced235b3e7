/*
 * Binds the root of the trip_arrive_dialog layout together with eleven of its descendants: two
 * containers, a close image and eight text views. Either inflate overload inflates the layout and
 * hands its root to bind. bind looks the views up one at a time in a fixed order and leaves at the
 * first null; otherwise it passes all eleven to the private constructor. Callers then read the
 * public final fields directly and use getRoot to place the hierarchy. Nothing is looked up again
 * after bind returns, so views added later are not seen.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

public final class TripArriveDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID like the others. findViewById also matches the root itself, so if the root carried
   * this ID, this field and rootView would hold the same view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final ImageView ivCloseTripDepart;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textViewActualArrivalDate;

  @NonNull
  public final TextView textViewActualArrivalTime;

  @NonNull
  public final TextView textViewArrivedMessage;

  @NonNull
  public final TextView textViewExpectedArrivalTime;

  @NonNull
  public final TextView textViewPunctuality;

  private TripArriveDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout5,
      @NonNull ImageView ivCloseTripDepart, @NonNull TextView textView24,
      @NonNull TextView textView25, @NonNull TextView textView28,
      @NonNull TextView textViewActualArrivalDate, @NonNull TextView textViewActualArrivalTime,
      @NonNull TextView textViewArrivedMessage, @NonNull TextView textViewExpectedArrivalTime,
      @NonNull TextView textViewPunctuality) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.frameLayout5 = frameLayout5;
    this.ivCloseTripDepart = ivCloseTripDepart;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView28 = textView28;
    this.textViewActualArrivalDate = textViewActualArrivalDate;
    this.textViewActualArrivalTime = textViewActualArrivalTime;
    this.textViewArrivedMessage = textViewArrivedMessage;
    this.textViewExpectedArrivalTime = textViewExpectedArrivalTime;
    this.textViewPunctuality = textViewPunctuality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripArriveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripArriveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the new root even when parent is set.
    // With true, the inflater would return parent and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.trip_arrive_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripArriveDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the exception below can name it.
    int id;
    // The eleven lookups run in this order, and the first null ends the block, so later views are
    // never looked up. Example: if textView25 and textViewPunctuality were both absent, only
    // textView25 would be named, and the other would surface only after the first is restored.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout5;
      FrameLayout frameLayout5 = rootView.findViewById(id);
      if (frameLayout5 == null) {
        break missingId;
      }

      id = R.id.ivCloseTripDepart;
      ImageView ivCloseTripDepart = rootView.findViewById(id);
      if (ivCloseTripDepart == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = rootView.findViewById(id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = rootView.findViewById(id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textViewActualArrivalDate;
      TextView textViewActualArrivalDate = rootView.findViewById(id);
      if (textViewActualArrivalDate == null) {
        break missingId;
      }

      id = R.id.textViewActualArrivalTime;
      TextView textViewActualArrivalTime = rootView.findViewById(id);
      if (textViewActualArrivalTime == null) {
        break missingId;
      }

      id = R.id.textViewArrivedMessage;
      TextView textViewArrivedMessage = rootView.findViewById(id);
      if (textViewArrivedMessage == null) {
        break missingId;
      }

      id = R.id.textViewExpectedArrivalTime;
      TextView textViewExpectedArrivalTime = rootView.findViewById(id);
      if (textViewExpectedArrivalTime == null) {
        break missingId;
      }

      id = R.id.textViewPunctuality;
      TextView textViewPunctuality = rootView.findViewById(id);
      if (textViewPunctuality == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails on this cast with ClassCastException, even
      // though every child was found.
      return new TripArriveDialogBinding((ConstraintLayout) rootView, constraintLayout, frameLayout5,
          ivCloseTripDepart, textView24, textView25, textView28, textViewActualArrivalDate,
          textViewActualArrivalTime, textViewArrivedMessage, textViewExpectedArrivalTime,
          textViewPunctuality);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
