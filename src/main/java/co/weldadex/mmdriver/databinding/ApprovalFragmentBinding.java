/*
 * Inflates approval_fragment and finds its six required views by id, making a binding only when
 * every one is present. inflate always inflates without attaching, adds the root to the parent
 * itself when asked, and then passes the root to bind. bind looks up each view in a fixed order,
 * stops at the first missing one and reports its resource name. The constructor is private, so
 * inflate and bind are the only ways a binding is made.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of R.layout.approval_fragment: the row of unloaded shipments with their count,
 * the approver's name, the signature pad with its clear text, and the submit button.
 */
public final class ApprovalFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton submitButton;

  private ApprovalFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView subtitleText, @NonNull EditText nameInput,
      @NonNull SignaturePad signaturePad, @NonNull TextView titleText,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.container = container;
    this.subtitleText = subtitleText;
    this.nameInput = nameInput;
    this.signaturePad = signaturePad;
    this.titleText = titleText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still gives the root the parent's layout params,
    // while any adding happens on the next lines.
    View root = inflater.inflate(R.layout.approval_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so when a lookup fails the value left here is the
    // one reported.
    int id;
    // A labelled block: break missingId jumps past the return to the error code below, with no
    // flag or nested ifs.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      SignaturePad signaturePad = rootView.findViewById(id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root itself to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new ApprovalFragmentBinding((LinearLayout) rootView, container, subtitleText,
          nameInput, signaturePad, titleText, submitButton);
    }
    // getResourceName turns the failed id into its full resource name for the exception message,
    // for example the name of R.id.nameInput when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
