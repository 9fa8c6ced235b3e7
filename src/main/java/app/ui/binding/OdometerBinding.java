/*
 * Keeps the odometer screen's views in final fields that the constructor sets once, so every read
 * returns the same view for the binding's whole life. The caller must find each view first: the
 * constructor takes them as given and does no lookup or null check.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.odometer_fragment that OdometerFragment looks up and binds itself.
 */
public final class OdometerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorTxt;

  @NonNull
  public final TextView fromTxt;

  @NonNull
  public final EditText odometerEt;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView toTxt;

  @NonNull
  public final TextView vehicleNumberTxt;

  /**
   * Parameters follow the root and then the fields' order, so a caller passing views by position
   * must keep that order or views land in the wrong fields.
   */
  public OdometerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorTxt,
      @NonNull TextView fromTxt,
      @NonNull EditText odometerEt,
      @NonNull Button submitBtn,
      @NonNull TextView toTxt,
      @NonNull TextView vehicleNumberTxt) {
    this.rootView = rootView;
    this.errorTxt = errorTxt;
    this.fromTxt = fromTxt;
    this.odometerEt = odometerEt;
    this.submitBtn = submitBtn;
    this.toTxt = toTxt;
    this.vehicleNumberTxt = vehicleNumberTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
