/*
 * Inflates dg_sign_off_fragment and collects its eight required views into final fields. Both
 * inflate methods end in bind, which checks each id in a fixed order and throws a
 * NullPointerException naming the first one that is absent, so a binding exists only when the
 * layout has all eight. The constructor is private, so inflate or bind is the only way to obtain
 * one.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Binds dg_sign_off_fragment: the shipment summary, the approver's name, the signature pad with
 * its clear link, the confirm tick and the submit button, under a LinearLayout root.
 */
public final class DgSignOffFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final EditText edtApproversName;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvShipmentBox;

  @NonNull
  public final TextView tvShipments;

  private DgSignOffFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSubmit,
      @NonNull EditText edtApproversName, @NonNull ImageView ivCheck,
      @NonNull SignaturePad signaturePad, @NonNull TextView textView39, @NonNull TextView tvClear,
      @NonNull TextView tvShipmentBox, @NonNull TextView tvShipments) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.edtApproversName = edtApproversName;
    this.ivCheck = ivCheck;
    this.signaturePad = signaturePad;
    this.textView39 = textView39;
    this.tvClear = tvClear;
    this.tvShipmentBox = tvShipmentBox;
    this.tvShipments = tvShipments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgSignOffFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgSignOffFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attachToParent is true: with true, inflate would
    // return the parent, and bind would then search and cast the parent instead of this layout's
    // root. The add is done by hand just below.
    View root = inflater.inflate(R.layout.dg_sign_off_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through bind, so a layout missing any of the eight ids fails here with
    // the same message.
    return bind(root);
  }

  @NonNull
  public static DgSignOffFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.buttonSubmit;
      Button buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.edtApproversName;
      EditText edtApproversName = rootView.findViewById(id);
      if (edtApproversName == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      // This is the only snake-case id here; the field is signaturePad but the lookup must use
      // R.id.signature_pad, so renaming one without the other makes bind fail.
      id = R.id.signature_pad;
      SignaturePad signaturePad = rootView.findViewById(id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = rootView.findViewById(id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvShipmentBox;
      TextView tvShipmentBox = rootView.findViewById(id);
      if (tvShipmentBox == null) {
        break missingId;
      }

      id = R.id.tvShipments;
      TextView tvShipments = rootView.findViewById(id);
      if (tvShipments == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DgSignOffFragmentBinding((LinearLayout) rootView, buttonSubmit, edtApproversName,
          ivCheck, signaturePad, textView39, tvClear, tvShipmentBox, tvShipments);
    }
    // Reached only through a break, with id still holding the lookup that failed; for example, if
    // tvClear is missing, id is R.id.tvClear and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
