/*
 * Gives typed access to the feedback_dialog layout: a ConstraintLayout root holding a Button, a
 * FrameLayout, two ImageViews and a TextView. Both inflate overloads build the tree and delegate
 * to bind, and bind can also be called directly on a view inflated elsewhere. bind searches the
 * root's subtree for five ids in a fixed order and builds the instance only when all five are
 * found.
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

public final class FeedbackDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFeedback;

  @NonNull
  public final FrameLayout frameLayout8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivCloseFeedbackDialog;

  @NonNull
  public final TextView textView32;

  private FeedbackDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFeedback,
      @NonNull FrameLayout frameLayout8, @NonNull ImageView imageView9,
      @NonNull ImageView ivCloseFeedbackDialog, @NonNull TextView textView32) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.frameLayout8 = frameLayout8;
    this.imageView9 = imageView9;
    this.ivCloseFeedbackDialog = ivCloseFeedbackDialog;
    this.textView32 = textView32;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's own layout_ attributes, which leaves its
    // size to whatever container later receives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says. That way the inflater returns the layout root
    // rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDialogBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before testing the result. The message below therefore names the
    // first absent view in the order btnFeedback, frameLayout8, imageView9, ivCloseFeedbackDialog,
    // textView32.
    int id;
    missingId: {
      id = R.id.btnFeedback;
      Button btnFeedback = rootView.findViewById(id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.frameLayout8;
      FrameLayout frameLayout8 = rootView.findViewById(id);
      if (frameLayout8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.ivCloseFeedbackDialog;
      ImageView ivCloseFeedbackDialog = rootView.findViewById(id);
      if (ivCloseFeedbackDialog == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // five children were found.
      return new FeedbackDialogBinding((ConstraintLayout) rootView, btnFeedback, frameLayout8,
          imageView9, ivCloseFeedbackDialog, textView32);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
