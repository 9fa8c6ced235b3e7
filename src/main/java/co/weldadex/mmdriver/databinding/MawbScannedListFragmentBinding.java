/*
 * Holds the views of the scanned-MAWB list screen: a list, a total label, a remove button, a
 * divider, a bottom container and the included app bar's own binding. With no inflate or bind
 * here, the caller finds every view and passes it in. getRoot returns the root from the
 * constructor.
 */
package co.weldadex.mmdriver.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds mawb_scanned_list_fragment. MawbScannedListFragment looks the views up and hands them in;
 * the root is also the layout field.
 */
public final class MawbScannedListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Button removeButton;

  @NonNull
  public final RecyclerView rv;

  /**
   * This is a nested binding, not a View, so the caller must build it from the included app bar
   * before constructing this object.
   */
  @NonNull
  public final StandardAppBarBinding toolbar;

  @NonNull
  public final TextView totalTxt;

  /**
   * rootView, bottomView and layout are all ConstraintLayout and are matched by position only.
   * Swapping any two of them compiles silently and binds the wrong view, so callers must keep this
   * order.
   */
  public MawbScannedListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomView,
      @NonNull View divider,
      @NonNull ConstraintLayout layout,
      @NonNull Button removeButton,
      @NonNull RecyclerView rv,
      @NonNull StandardAppBarBinding toolbar,
      @NonNull TextView totalTxt) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.divider = divider;
    this.layout = layout;
    this.removeButton = removeButton;
    this.rv = rv;
    this.toolbar = toolbar;
    this.totalTxt = totalTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
