/*
 * Pairs one text row's ConstraintLayout root with the TextView that shows its text; both come in
 * already found, and getRoot returns the root so the row fits wherever a ViewBinding is expected.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the text of one R.layout.textview_item row of SafetyCheckTextAdapter.
 */
public final class TextviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  public TextviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
