/*
 * Holds the truck capacity screen's views as public final fields around the root. With no inflate
 * or bind, instances come only from the public constructor, which takes views already found.
 */
package co.weldadex.mmdriver.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of R.layout.truck_util_fragment that PriviRioFragment looks up and binds itself.
 */
public final class TruckUtilFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView capacityArrowIv;

  @NonNull
  public final AppCompatSpinner capacitySpinner;

  @NonNull
  public final TextView capacityTxt;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final TextView titleTxt;

  /**
   * A nested binding for the included app bar rather than a View.
   */
  @NonNull
  public final StandardAppBarBinding toolbar;

  /**
   * Stores each argument as given without checking it for null, so the caller must have found
   * every view first.
   */
  public TruckUtilFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView capacityArrowIv, @NonNull AppCompatSpinner capacitySpinner,
      @NonNull TextView capacityTxt, @NonNull MaterialButton submitBtn,
      @NonNull TextView titleTxt, @NonNull StandardAppBarBinding toolbar) {
    this.rootView = rootView;
    this.capacityArrowIv = capacityArrowIv;
    this.capacitySpinner = capacitySpinner;
    this.capacityTxt = capacityTxt;
    this.submitBtn = submitBtn;
    this.titleTxt = titleTxt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
