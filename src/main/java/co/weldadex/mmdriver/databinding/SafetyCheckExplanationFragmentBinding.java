/*
 * Creates and binds the safety-check explanation screen, whose only bound view is the included app
 * bar. inflate builds the layout and calls bind, which finds the toolbar by ID, wraps it in
 * StandardAppBarBinding and passes it to the private constructor. If the toolbar is absent, a
 * NullPointerException names its ID.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

/**
 * Binds R.layout.safety_check_explanation_fragment.
 */
public final class SafetyCheckExplanationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StandardAppBarBinding toolbar;

  private SafetyCheckExplanationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull StandardAppBarBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyCheckExplanationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout's own root. The
    // parent still provides layout params, and attachToParent true adds the root by hand, so it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.safety_check_explanation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyCheckExplanationFragmentBinding bind(@NonNull View rootView) {
    // The first missing view in lookup order is named in the exception.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built from the toolbar view only after the null check has passed.
      StandardAppBarBinding binding_toolbar = StandardAppBarBinding.bind(toolbar);

      return new SafetyCheckExplanationFragmentBinding((ConstraintLayout) rootView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
