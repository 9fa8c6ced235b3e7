/*
 * Maps the focus_mode_dialog layout onto typed fields: a nested ConstraintLayout, an ImageView, a
 * SwitchMaterial and two TextViews under a ConstraintLayout root. inflate creates the hierarchy
 * and hands its root to bind. bind finds each child by id in a fixed order and never builds a
 * partial binding.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FocusModeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by id, distinct from rootView even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout frameLayout6;

  @NonNull
  public final ImageView ivLeave2;

  /**
   * SwitchMaterial is a Material Components switch; its checked state is read and changed through
   * the usual CompoundButton methods.
   */
  @NonNull
  public final SwitchMaterial switch1;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView29;

  private FocusModeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout6, @NonNull ImageView ivLeave2,
      @NonNull SwitchMaterial switch1, @NonNull TextView textView27, @NonNull TextView textView29) {
    this.rootView = rootView;
    this.frameLayout6 = frameLayout6;
    this.ivLeave2 = ivLeave2;
    this.switch1 = switch1;
    this.textView27 = textView27;
    this.textView29 = textView29;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FocusModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FocusModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so it returns the new root. parent, if given, still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.focus_mode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusModeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run frameLayout6, ivLeave2, switch1, textView27, textView29. The first null breaks
    // out with id still set to that view's id, which getResourceName turns into a readable name
    // for the exception.
    missingId: {
      id = R.id.frameLayout6;
      ConstraintLayout frameLayout6 = rootView.findViewById(id);
      if (frameLayout6 == null) {
        break missingId;
      }

      id = R.id.ivLeave2;
      ImageView ivLeave2 = rootView.findViewById(id);
      if (ivLeave2 == null) {
        break missingId;
      }

      id = R.id.switch1;
      SwitchMaterial switch1 = rootView.findViewById(id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = rootView.findViewById(id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = rootView.findViewById(id);
      if (textView29 == null) {
        break missingId;
      }

      return new FocusModeDialogBinding((ConstraintLayout) rootView, frameLayout6, ivLeave2,
          switch1, textView27, textView29);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
