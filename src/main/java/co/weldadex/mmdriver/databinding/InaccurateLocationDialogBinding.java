/*
 * Binds the inaccurate_location_dialog layout to typed fields: a ConstraintLayout root with two
 * Buttons, a FrameLayout, an ImageView and two TextViews. The inflate overloads create the views
 * and call bind, and bind may also be called on an already-inflated root. bind resolves six
 * children by id in a fixed order and constructs the holder only once all of them exist.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

public final class InaccurateLocationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCancelArrival and btnConfirmArrival are separate views with separate ids. Swapping their
   * ids in the layout would swap what each field refers to, and nothing here would raise an error.
   */
  @NonNull
  public final Button btnCancelArrival;

  @NonNull
  public final Button btnConfirmArrival;

  @NonNull
  public final FrameLayout frameLayout8;

  @NonNull
  public final ImageView ivCloseInaccurateDialog;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  private InaccurateLocationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelArrival, @NonNull Button btnConfirmArrival,
      @NonNull FrameLayout frameLayout8, @NonNull ImageView ivCloseInaccurateDialog,
      @NonNull TextView textView32, @NonNull TextView textView33) {
    this.rootView = rootView;
    this.btnCancelArrival = btnCancelArrival;
    this.btnConfirmArrival = btnConfirmArrival;
    this.frameLayout8 = frameLayout8;
    this.ivCloseInaccurateDialog = ivCloseInaccurateDialog;
    this.textView32 = textView32;
    this.textView33 = textView33;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InaccurateLocationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied, which leaves sizing to
    // whatever later hosts the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InaccurateLocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the new root rather than parent. The check below
    // then does any attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.inaccurate_location_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InaccurateLocationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Checks run btnCancelArrival, btnConfirmArrival, frameLayout8, ivCloseInaccurateDialog,
    // textView32, textView33. The first null exits with id naming that view.
    missingId: {
      id = R.id.btnCancelArrival;
      Button btnCancelArrival = rootView.findViewById(id);
      if (btnCancelArrival == null) {
        break missingId;
      }

      id = R.id.btnConfirmArrival;
      Button btnConfirmArrival = rootView.findViewById(id);
      if (btnConfirmArrival == null) {
        break missingId;
      }

      id = R.id.frameLayout8;
      FrameLayout frameLayout8 = rootView.findViewById(id);
      if (frameLayout8 == null) {
        break missingId;
      }

      id = R.id.ivCloseInaccurateDialog;
      ImageView ivCloseInaccurateDialog = rootView.findViewById(id);
      if (ivCloseInaccurateDialog == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = rootView.findViewById(id);
      if (textView33 == null) {
        break missingId;
      }

      return new InaccurateLocationDialogBinding((ConstraintLayout) rootView, btnCancelArrival,
          btnConfirmArrival, frameLayout8, ivCloseInaccurateDialog, textView32, textView33);
    }
    // Resolves the numeric id to its resource name, so the exception reads as a layout id instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
