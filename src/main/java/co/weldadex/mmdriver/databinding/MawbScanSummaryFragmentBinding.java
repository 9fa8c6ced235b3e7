/*
 * Holds five views of the MAWB scan-summary layout: its ConstraintLayout root, a bottom container,
 * a name field, a RecyclerView and a submit button. There is no inflate or bind method, so the
 * caller must find each view itself and pass it to the public constructor. getRoot then returns
 * the root it was given, as the ViewBinding contract requires.
 */
package co.weldadex.mmdriver.databinding;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binds mawb_scan_summary_fragment. MawbScanSummaryFragment looks the views up and hands them in.
 */
public final class MawbScanSummaryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * rootView and bottomView are both ConstraintLayout and are passed by position, so swapping them
   * still compiles but binds the wrong view.
   */
  public MawbScanSummaryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomView,
      @NonNull EditText nameEt,
      @NonNull RecyclerView rv,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.nameEt = nameEt;
    this.rv = rv;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
