/*
 * Holds the views of the second safety-check page: internal and external lists with their
 * separators, explanation and info labels, a confirm checkbox, next and report buttons, a scroll
 * view and the included app bar's binding. There is no inflate or bind here, so the caller must
 * find all twelve views and pass them to the public constructor in this order. getRoot returns the
 * root it was given.
 */
package co.weldadex.mmdriver.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.safety_check_page_two_fragment that SafetyCheckPageTwoFragment
 * looks up and binds itself.
 */
public final class SafetyCheckPageTwoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox confirmCheckbox;

  @NonNull
  public final TextView explanationTxt;

  @NonNull
  public final RecyclerView externalRv;

  @NonNull
  public final View externalSeparator;

  @NonNull
  public final TextView externalTitleTxt;

  @NonNull
  public final RecyclerView internalRv;

  @NonNull
  public final View internalSeparator;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final Button reportBtn;

  @NonNull
  public final TextView safetyInfoTxt;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Unlike the other fields, this is a binding object rather than a View, so the app bar's views
   * are reached through it.
   */
  @NonNull
  public final StandardAppBarBinding toolbar;

  /**
   * Three TextViews, two RecyclerViews, two separator Views and two Buttons are passed by
   * position. Swapping two of the same type compiles and binds the wrong view, for example
   * internalRv with externalRv.
   */
  public SafetyCheckPageTwoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox confirmCheckbox,
      @NonNull TextView explanationTxt,
      @NonNull RecyclerView externalRv,
      @NonNull View externalSeparator,
      @NonNull TextView externalTitleTxt,
      @NonNull RecyclerView internalRv,
      @NonNull View internalSeparator,
      @NonNull Button nextBtn,
      @NonNull Button reportBtn,
      @NonNull TextView safetyInfoTxt,
      @NonNull NestedScrollView scrollView,
      @NonNull StandardAppBarBinding toolbar) {
    this.rootView = rootView;
    this.confirmCheckbox = confirmCheckbox;
    this.explanationTxt = explanationTxt;
    this.externalRv = externalRv;
    this.externalSeparator = externalSeparator;
    this.externalTitleTxt = externalTitleTxt;
    this.internalRv = internalRv;
    this.internalSeparator = internalSeparator;
    this.nextBtn = nextBtn;
    this.reportBtn = reportBtn;
    this.safetyInfoTxt = safetyInfoTxt;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
