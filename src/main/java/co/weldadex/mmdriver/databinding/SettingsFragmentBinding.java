/*
 * Binds the settings screen. inflate builds the layout and passes its root to bind, which finds
 * switch2 by ID and wraps it with the root, or throws naming switch2 if it is absent.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binds R.layout.settings_fragment, whose LinearLayout root must contain the focus-mode switch
 * switch2.
 */
public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial switch2;

  private SettingsFragmentBinding(@NonNull LinearLayout rootView, @NonNull SwitchMaterial switch2) {
    this.rootView = rootView;
    this.switch2 = switch2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root. When attachToParent is
    // true, parent must be non-null, because it receives that root through addView.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch2;
      SwitchMaterial switch2 = rootView.findViewById(id);
      if (switch2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new SettingsFragmentBinding((LinearLayout) rootView, switch2);
    }
    // Reached only when switch2 was not found; the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
