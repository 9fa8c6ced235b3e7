/*
 * Holds a one-button dialog's views: title, message, a separator, a close icon and the action
 * button, under a ConstraintLayout root. The constructor stores the given views without lookup or
 * checks, and getRoot returns that root.
 */
package co.weldadex.mmdriver.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds dialog_popup_one_button. OneButtonDialog looks the views up and hands them in.
 */
public final class DialogPopupOneButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionBtn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView messageTxt;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleTxt;

  /**
   * Views are taken in the fields' order, so a caller passing them by position must keep that
   * order.
   */
  public DialogPopupOneButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionBtn,
      @NonNull ImageView ivClose,
      @NonNull TextView messageTxt,
      @NonNull View separator,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.ivClose = ivClose;
    this.messageTxt = messageTxt;
    this.separator = separator;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
