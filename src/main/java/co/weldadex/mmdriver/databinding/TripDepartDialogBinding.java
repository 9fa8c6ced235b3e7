/*
 * Binds the root of the trip_depart_dialog layout and eleven views below it: two containers, a
 * close image and eight text views. Inflation always ends in bind. bind searches for each ID in a
 * fixed order and builds the binding only when every search succeeds; otherwise it throws naming
 * the first ID not found. The lookups of constraintLayout, frameLayout5, ivCloseTripDepart,
 * textView24, textView25, textView28 and textViewPunctuality use the same ID constants as the
 * arrive binding. The departure fields differ only in the four depart-specific IDs. References are
 * final, so a new root needs a new bind call.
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

public final class TripDepartDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the root. Because findViewById also tests the root itself, this could be the
   * same view as rootView if the root had this ID.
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
  public final TextView textViewActualDepartDate;

  @NonNull
  public final TextView textViewActualDepartTime;

  @NonNull
  public final TextView textViewDepartedMessage;

  @NonNull
  public final TextView textViewExpectedDepartureTime;

  @NonNull
  public final TextView textViewPunctuality;

  /**
   * Private so that bind, which checks every argument for null first, is the only way to build an
   * instance.
   */
  private TripDepartDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout5,
      @NonNull ImageView ivCloseTripDepart, @NonNull TextView textView24,
      @NonNull TextView textView25, @NonNull TextView textView28,
      @NonNull TextView textViewActualDepartDate, @NonNull TextView textViewActualDepartTime,
      @NonNull TextView textViewDepartedMessage, @NonNull TextView textViewExpectedDepartureTime,
      @NonNull TextView textViewPunctuality) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.frameLayout5 = frameLayout5;
    this.ivCloseTripDepart = ivCloseTripDepart;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView28 = textView28;
    this.textViewActualDepartDate = textViewActualDepartDate;
    this.textViewActualDepartTime = textViewActualDepartTime;
    this.textViewDepartedMessage = textViewDepartedMessage;
    this.textViewExpectedDepartureTime = textViewExpectedDepartureTime;
    this.textViewPunctuality = textViewPunctuality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDepartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is not attached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDepartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed so the inflater returns the new root, not parent. attachToParent is honoured
    // separately below.
    View root = inflater.inflate(R.layout.trip_depart_dialog, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripDepartDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the exception below can name it.
    int id;
    // Order matters only for error reporting. Example: if textViewActualDepartDate and
    // textViewDepartedMessage were both missing, the break after textViewActualDepartDate runs
    // first, so only that ID reaches the message.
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

      id = R.id.textViewActualDepartDate;
      TextView textViewActualDepartDate = rootView.findViewById(id);
      if (textViewActualDepartDate == null) {
        break missingId;
      }

      id = R.id.textViewActualDepartTime;
      TextView textViewActualDepartTime = rootView.findViewById(id);
      if (textViewActualDepartTime == null) {
        break missingId;
      }

      id = R.id.textViewDepartedMessage;
      TextView textViewDepartedMessage = rootView.findViewById(id);
      if (textViewDepartedMessage == null) {
        break missingId;
      }

      id = R.id.textViewExpectedDepartureTime;
      TextView textViewExpectedDepartureTime = rootView.findViewById(id);
      if (textViewExpectedDepartureTime == null) {
        break missingId;
      }

      id = R.id.textViewPunctuality;
      TextView textViewPunctuality = rootView.findViewById(id);
      if (textViewPunctuality == null) {
        break missingId;
      }

      // Only reached with all eleven lookups non-null. The cast requires the root to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new TripDepartDialogBinding((ConstraintLayout) rootView, constraintLayout, frameLayout5,
          ivCloseTripDepart, textView24, textView25, textView28, textViewActualDepartDate,
          textViewActualDepartTime, textViewDepartedMessage, textViewExpectedDepartureTime,
          textViewPunctuality);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
