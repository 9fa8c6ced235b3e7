/*
 * Holds the last page of the safety check: two radio choices (approve departure or change
 * vehicle), each with a message text, the approver's name, a signature pad with its clear text,
 * the checklist list, the odometer and vehicle texts and the submit button. All thirteen
 * references are set once in the constructor and never change. The views are found elsewhere and
 * passed in, and getRoot returns the ConstraintLayout that contains them.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Holds the views of R.layout.safety_check_page_three_fragment that SafetyCheckPageThreeFragment
 * looks up and binds itself.
 */
public final class SafetyCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView approveDepartMessageTxt;

  @NonNull
  public final AppCompatRadioButton approveDepartRadio;

  @NonNull
  public final EditText approverNameEt;

  @NonNull
  public final TextView changeVehicleMessageTxt;

  @NonNull
  public final AppCompatRadioButton changeVehicleRadio;

  @NonNull
  public final TextView clearTxt;

  /**
   * This class only holds the list, so its adapter and layout manager must be set by the code
   * using the binding.
   */
  @NonNull
  public final RecyclerView itemRv;

  @NonNull
  public final TextView odometerTxt;

  @NonNull
  public final TextView otherIssueTxt;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView vehicleNumberTxt;

  public SafetyCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView approveDepartMessageTxt,
      @NonNull AppCompatRadioButton approveDepartRadio,
      @NonNull EditText approverNameEt,
      @NonNull TextView changeVehicleMessageTxt,
      @NonNull AppCompatRadioButton changeVehicleRadio,
      @NonNull TextView clearTxt,
      @NonNull RecyclerView itemRv,
      @NonNull TextView odometerTxt,
      @NonNull TextView otherIssueTxt,
      @NonNull SignaturePad signaturePad,
      @NonNull Button submitBtn,
      @NonNull TextView vehicleNumberTxt) {
    this.rootView = rootView;
    this.approveDepartMessageTxt = approveDepartMessageTxt;
    this.approveDepartRadio = approveDepartRadio;
    this.approverNameEt = approverNameEt;
    this.changeVehicleMessageTxt = changeVehicleMessageTxt;
    this.changeVehicleRadio = changeVehicleRadio;
    this.clearTxt = clearTxt;
    this.itemRv = itemRv;
    this.odometerTxt = odometerTxt;
    this.otherIssueTxt = otherIssueTxt;
    this.signaturePad = signaturePad;
    this.submitBtn = submitBtn;
    this.vehicleNumberTxt = vehicleNumberTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
