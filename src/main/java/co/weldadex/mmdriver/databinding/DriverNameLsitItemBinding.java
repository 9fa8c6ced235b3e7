/*
 * Wraps the single TextView of driver_name_lsit_item together with its FrameLayout root. inflate
 * builds the layout, and bind looks up textViewDriverName, returning the binding or throwing with
 * that id's resource name when it is absent.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

public final class DriverNameLsitItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textViewDriverName;

  private DriverNameLsitItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textViewDriverName) {
    this.rootView = rootView;
    this.textViewDriverName = textViewDriverName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverNameLsitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverNameLsitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root returned is the item's FrameLayout. It is added to parent
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.driver_name_lsit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverNameLsitItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.textViewDriverName;
      TextView textViewDriverName = rootView.findViewById(id);
      if (textViewDriverName == null) {
        break missingId;
      }

      // If rootView is not a FrameLayout, this cast throws ClassCastException even though the
      // child was found.
      return new DriverNameLsitItemBinding((FrameLayout) rootView, textViewDriverName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
