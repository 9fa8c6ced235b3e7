/*
 * Creates and binds the header of an error section in the review list: a title, a message, a sort
 * label and two column titles. inflate builds the layout, and bind finds the five TextViews by ID
 * and hands them to the private constructor. If any is absent, a NullPointerException names the
 * first one missing.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

/**
 * Binds R.layout.review_error_shipments_error_title_header_item, the header of a status or path error
 * section.
 */
public final class ReviewErrorShipmentsErrorTitleHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView column1TitleTxt;

  @NonNull
  public final TextView column2TitleTxt;

  @NonNull
  public final TextView messageTxt;

  @NonNull
  public final TextView sortTxt;

  @NonNull
  public final TextView titleTxt;

  private ReviewErrorShipmentsErrorTitleHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView column1TitleTxt,
      @NonNull TextView column2TitleTxt,
      @NonNull TextView messageTxt,
      @NonNull TextView sortTxt,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.column1TitleTxt = column1TitleTxt;
    this.column2TitleTxt = column2TitleTxt;
    this.messageTxt = messageTxt;
    this.sortTxt = sortTxt;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewErrorShipmentsErrorTitleHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that the header's own root comes back for
    // bind, not the parent. A true attachToParent then adds it by hand, so it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.review_error_shipments_error_title_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewErrorShipmentsErrorTitleHeaderItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the exception below can name it.
    int id;
    // The five lookups run in a fixed order, and the block stops at the first failure. If only
    // title_txt is absent, the first four succeed and the exception names title_txt. If all five
    // are absent, only column1_title_txt is named.
    missingId: {
      id = R.id.column1_title_txt;
      TextView column1TitleTxt = rootView.findViewById(id);
      if (column1TitleTxt == null) {
        break missingId;
      }

      id = R.id.column2_title_txt;
      TextView column2TitleTxt = rootView.findViewById(id);
      if (column2TitleTxt == null) {
        break missingId;
      }

      id = R.id.message_txt;
      TextView messageTxt = rootView.findViewById(id);
      if (messageTxt == null) {
        break missingId;
      }

      id = R.id.sort_txt;
      TextView sortTxt = rootView.findViewById(id);
      if (sortTxt == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // This cast requires the header layout's root to be a ConstraintLayout; any other root
      // throws ClassCastException.
      return new ReviewErrorShipmentsErrorTitleHeaderItemBinding((ConstraintLayout) rootView, column1TitleTxt, column2TitleTxt, messageTxt, sortTxt, titleTxt);
    }
    // getResourceName maps the int ID back to its package:type/entry name for the message. If the
    // ID has no resource name, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
