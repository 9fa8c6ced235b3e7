/*
 * Creates and binds the first safety-check page: vehicle-number and odometer fields, a truck-type
 * spinner, search and start buttons, info and error labels, a swipe-refresh container and the
 * included app bar. inflate builds the layout and calls bind, which looks up eleven views by ID in
 * field order and passes them to the private constructor. The first missing ID aborts the lookup
 * with a NullPointerException that names it. The app bar is wrapped in its own binding partway
 * through the sequence.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binds R.layout.safety_check_page_one_fragment.
 */
public final class SafetyCheckPageOneFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptableNumberTxt;

  @NonNull
  public final View buttonScanView;

  @NonNull
  public final TextView numberErrorTxt;

  @NonNull
  public final EditText odometerEt;

  @NonNull
  public final TextView safetyInfoTxt;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final MaterialButton startSafetyBtn;

  /**
   * bind finds this view by ID anywhere under the root, so its place in the layout's nesting does
   * not affect binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final StandardAppBarBinding toolbar;

  @NonNull
  public final Spinner truckTypeSpinner;

  @NonNull
  public final EditText vehicleNumberEt;

  private SafetyCheckPageOneFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptableNumberTxt,
      @NonNull View buttonScanView,
      @NonNull TextView numberErrorTxt,
      @NonNull EditText odometerEt,
      @NonNull TextView safetyInfoTxt,
      @NonNull Button searchBtn,
      @NonNull MaterialButton startSafetyBtn,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull StandardAppBarBinding toolbar,
      @NonNull Spinner truckTypeSpinner,
      @NonNull EditText vehicleNumberEt) {
    this.rootView = rootView;
    this.acceptableNumberTxt = acceptableNumberTxt;
    this.buttonScanView = buttonScanView;
    this.numberErrorTxt = numberErrorTxt;
    this.odometerEt = odometerEt;
    this.safetyInfoTxt = safetyInfoTxt;
    this.searchBtn = searchBtn;
    this.startSafetyBtn = startSafetyBtn;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.truckTypeSpinner = truckTypeSpinner;
    this.vehicleNumberEt = vehicleNumberEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyCheckPageOneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the page's own root is returned for bind. When attachToParent
    // is true, parent must be non-null, because it is added by hand.
    View root = inflater.inflate(R.layout.safety_check_page_one_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyCheckPageOneFragmentBinding bind(@NonNull View rootView) {
    // The first missing view in lookup order is named in the exception.
    int id;
    // The eleven lookups run in field order, and the toolbar is the ninth. For example, if
    // odometer_et is missing, the first three lookups succeed, id is R.id.odometer_et at the
    // break, and safety_info_txt through vehicle_number_et are never looked up.
    missingId: {
      id = R.id.acceptable_number_txt;
      TextView acceptableNumberTxt = rootView.findViewById(id);
      if (acceptableNumberTxt == null) {
        break missingId;
      }

      id = R.id.button_scan_view;
      View buttonScanView = rootView.findViewById(id);
      if (buttonScanView == null) {
        break missingId;
      }

      id = R.id.number_error_txt;
      TextView numberErrorTxt = rootView.findViewById(id);
      if (numberErrorTxt == null) {
        break missingId;
      }

      id = R.id.odometer_et;
      EditText odometerEt = rootView.findViewById(id);
      if (odometerEt == null) {
        break missingId;
      }

      id = R.id.safety_info_txt;
      TextView safetyInfoTxt = rootView.findViewById(id);
      if (safetyInfoTxt == null) {
        break missingId;
      }

      id = R.id.search_btn;
      Button searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.start_safety_btn;
      // findViewById is generic, so a view with this ID but a different class fails with
      // ClassCastException on assignment, not with null. The null check covers only an absent ID.
      MaterialButton startSafetyBtn = rootView.findViewById(id);
      if (startSafetyBtn == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the toolbar is found, before the last two lookups.
      // Any failure inside StandardAppBarBinding.bind therefore surfaces before a missing spinner
      // or vehicle-number field would be reported.
      StandardAppBarBinding binding_toolbar = StandardAppBarBinding.bind(toolbar);

      id = R.id.truck_type_spinner;
      Spinner truckTypeSpinner = rootView.findViewById(id);
      if (truckTypeSpinner == null) {
        break missingId;
      }

      id = R.id.vehicle_number_et;
      EditText vehicleNumberEt = rootView.findViewById(id);
      if (vehicleNumberEt == null) {
        break missingId;
      }

      // This cast requires the page's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new SafetyCheckPageOneFragmentBinding((ConstraintLayout) rootView, acceptableNumberTxt, buttonScanView, numberErrorTxt, odometerEt, safetyInfoTxt, searchBtn, startSafetyBtn, swipeRefresh, binding_toolbar, truckTypeSpinner, vehicleNumberEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
