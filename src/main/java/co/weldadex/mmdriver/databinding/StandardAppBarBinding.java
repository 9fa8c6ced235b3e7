/*
 * Binds the root frame layout of standard_app_bar to a single CenteredToolbar found under it. Both
 * inflate overloads inflate the layout and pass the root to bind. bind either returns a complete
 * binding or throws with the toolbar's resource name.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;
import co.weldadex.mmdriver.ui.custom.CenteredToolbar;

public final class StandardAppBarBinding implements ViewBinding {
  /**
   * getRoot returns this view, which bind casts to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CenteredToolbar dashboardToolbar;

  private StandardAppBarBinding(@NonNull FrameLayout rootView,
      @NonNull CenteredToolbar dashboardToolbar) {
    this.rootView = rootView;
    this.dashboardToolbar = dashboardToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result; attaching, if asked for, happens below.
    View root = inflater.inflate(R.layout.standard_app_bar, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardAppBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the exception below can name it.
    int id;
    missingId: {
      id = R.id.dashboard_toolbar;
      // findViewById also checks the root itself, so a root with this ID would itself be taken as
      // the toolbar if it is a CenteredToolbar.
      CenteredToolbar dashboardToolbar = rootView.findViewById(id);
      if (dashboardToolbar == null) {
        break missingId;
      }

      return new StandardAppBarBinding((FrameLayout) rootView, dashboardToolbar);
    }
    // Reached only when dashboard_toolbar was not found. id can only hold that one ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
