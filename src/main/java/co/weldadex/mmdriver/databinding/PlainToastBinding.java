/*
 * Creates and binds the plain toast layout. Both inflate overloads funnel into bind, which looks
 * up the icon and the message by ID and hands them to the private constructor. A missing view
 * throws a NullPointerException that names its ID, and a root of the wrong type throws
 * ClassCastException.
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

/**
 * Binds plain_toast: an icon and a message, the shape of the app's status toasts.
 */
public final class PlainToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToastIcon;

  @NonNull
  public final TextView tvToastMessage;

  private PlainToastBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivToastIcon,
      @NonNull TextView tvToastMessage) {
    this.rootView = rootView;
    this.ivToastIcon = ivToastIcon;
    this.tvToastMessage = tvToastMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is shorthand for a detached inflate. With no parent, the inflater supplies no container
   * layout params, and the root is left unattached.
   */
  @NonNull
  public static PlainToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlainToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's root rather than the
    // parent. The optional attach happens by hand on the next lines, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.plain_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlainToastBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ivToastIcon;
      ImageView ivToastIcon = rootView.findViewById(id);
      if (ivToastIcon == null) {
        break missingId;
      }

      id = R.id.tvToastMessage;
      TextView tvToastMessage = rootView.findViewById(id);
      if (tvToastMessage == null) {
        break missingId;
      }

      // The cast requires the root of plain_toast to be a LinearLayout.
      return new PlainToastBinding((LinearLayout) rootView, ivToastIcon, tvToastMessage);
    }
    // getResourceName turns the int ID back into its package:type/entry name for the message. For
    // example, a missing tvToastMessage yields a message ending in the app package followed by
    // :id/tvToastMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
