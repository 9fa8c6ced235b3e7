/*
 * Binds the error_dialog layout, exposing three TextViews, a FrameLayout and an ImageView under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks up the
 * five ids in order and either returns a binding holding all five or throws, naming the first
 * absent id.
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

public final class ErrorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorFooter;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * Bound as ImageView, so a view with this id of an unrelated class fails the generic
   * findViewById cast with ClassCastException.
   */
  @NonNull
  public final ImageView imgViewClose;

  @NonNull
  public final TextView textViewErrorDesc;

  private ErrorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorFooter,
      @NonNull TextView errorTitle, @NonNull FrameLayout frameLayout2,
      @NonNull ImageView imgViewClose, @NonNull TextView textViewErrorDesc) {
    this.rootView = rootView;
    this.errorFooter = errorFooter;
    this.errorTitle = errorTitle;
    this.frameLayout2 = frameLayout2;
    this.imgViewClose = imgViewClose;
    this.textViewErrorDesc = textViewErrorDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller adds the root wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's root is returned. Attaching happens below only on
    // request, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Checked in field order: with errorTitle and imgViewClose both absent, id is
      // R.id.errorTitle at the break, and that is the name reported.
      id = R.id.errorFooter;
      TextView errorFooter = rootView.findViewById(id);
      if (errorFooter == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = rootView.findViewById(id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.imgViewClose;
      ImageView imgViewClose = rootView.findViewById(id);
      if (imgViewClose == null) {
        break missingId;
      }

      id = R.id.textViewErrorDesc;
      TextView textViewErrorDesc = rootView.findViewById(id);
      if (textViewErrorDesc == null) {
        break missingId;
      }

      return new ErrorDialogBinding((ConstraintLayout) rootView, errorFooter, errorTitle,
          frameLayout2, imgViewClose, textViewErrorDesc);
    }
    // getResourceName yields the package:type/entry form, so the message ends in something like
    // <package>:id/errorTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
