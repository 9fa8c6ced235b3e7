/*
 * Holds typed references to the views of the dg_parcel_list_item layout. inflate builds the view
 * tree from that layout and hands its root to bind, which looks up each required child by id and
 * either returns a binding or throws, naming the first id it could not find.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

public final class DgParcelListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeleteScan;

  @NonNull
  public final TextView tvParcelId;

  /**
   * Private, so every instance comes through bind, which has already checked that both children
   * exist.
   */
  private DgParcelListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeleteScan,
      @NonNull TextView tvParcelId) {
    this.rootView = rootView;
    this.ivDeleteScan = ivDeleteScan;
    this.tvParcelId = tvParcelId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgParcelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgParcelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. Parent only supplies layout parameters, and attaching is done by hand below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dg_parcel_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgParcelListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ivDeleteScan;
      ImageView ivDeleteScan = rootView.findViewById(id);
      if (ivDeleteScan == null) {
        break missingId;
      }

      id = R.id.tvParcelId;
      TextView tvParcelId = rootView.findViewById(id);
      if (tvParcelId == null) {
        break missingId;
      }

      return new DgParcelListItemBinding((LinearLayout) rootView, ivDeleteScan, tvParcelId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
