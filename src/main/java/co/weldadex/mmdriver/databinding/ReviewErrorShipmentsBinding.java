/*
 * Holds the views of the error-shipment review screen: a list, a remove button, a loading Group
 * and the included app bar's binding, under a ConstraintLayout root. The caller finds each view
 * and passes it to the public constructor, since this class has no inflate or bind. getRoot
 * returns that root.
 */
package co.weldadex.mmdriver.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binds R.layout.review_error_shipments_fragment. ReviewErrorShipmentsFragment looks the views up
 * itself and hands them to the constructor.
 */
public final class ReviewErrorShipmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout Group, so setting its visibility changes every view it references.
   * It is a helper and does not contain those views as children.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final MaterialButton removeBtn;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StandardAppBarBinding toolbar;

  public ReviewErrorShipmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group loadingGroup,
      @NonNull MaterialButton removeBtn,
      @NonNull RecyclerView rv,
      @NonNull StandardAppBarBinding toolbar) {
    this.rootView = rootView;
    this.loadingGroup = loadingGroup;
    this.removeBtn = removeBtn;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
