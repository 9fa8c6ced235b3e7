/*
 * Holds the views of one path row: an arrow icon, a view named clicker, a count label and a
 * checkbox, under a ConstraintLayout root. There is no inflate or bind here, so the caller finds
 * each view and passes it to the public constructor. getRoot returns that root.
 */
package co.weldadex.mmdriver.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Binds R.layout.review_error_shipments_path_list_item, one destination hub of the path errors.
 * ErrorShipmentAdapter looks the views up itself and hands them to the constructor.
 */
public final class PathListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final View clicker;

  @NonNull
  public final TextView countTxt;

  @NonNull
  public final MaterialCheckBox pathCheckbox;

  public PathListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIv,
      @NonNull View clicker,
      @NonNull TextView countTxt,
      @NonNull MaterialCheckBox pathCheckbox) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.clicker = clicker;
    this.countTxt = countTxt;
    this.pathCheckbox = pathCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
