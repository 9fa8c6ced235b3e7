/*
 * Wraps the views of the dg_scan_fragment layout in final public fields, including a
 * ZXingScannerView and a nested StandardAppBarBinding for the included toolbar. Both inflate
 * overloads end in bind, which resolves the ten children by id in a fixed order and builds the
 * binding only when all are present; the first absent id becomes the exception message. The root
 * must be a ConstraintLayout, because bind casts it after the lookups.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class DgScanFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final EditText edtParcelValue;

  /**
   * Typed as the nested binding rather than a View, so callers reach the toolbar's own children
   * through it.
   */
  @NonNull
  public final StandardAppBarBinding includeToolbar;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final TextView leftItemTxt;

  /**
   * line and noScannerView are bound as plain View, so any view type with those ids satisfies the
   * lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View noScannerView;

  @NonNull
  public final TextView rightItemTxt;

  @NonNull
  public final ZXingScannerView scannerView;

  private DgScanFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnComplete,
      @NonNull Button btnScan, @NonNull EditText edtParcelValue,
      @NonNull StandardAppBarBinding includeToolbar, @NonNull ConstraintLayout layoutFooter,
      @NonNull TextView leftItemTxt, @NonNull View line, @NonNull View noScannerView,
      @NonNull TextView rightItemTxt, @NonNull ZXingScannerView scannerView) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnScan = btnScan;
    this.edtParcelValue = edtParcelValue;
    this.includeToolbar = includeToolbar;
    this.layoutFooter = layoutFooter;
    this.leftItemTxt = leftItemTxt;
    this.line = line;
    this.noScannerView = noScannerView;
    this.rightItemTxt = rightItemTxt;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dg_scan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgScanFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in this order, and when several views are missing only the earliest one here
      // is reported; for example, with btnScan and scannerView both absent, the message names
      // btnScan.
      id = R.id.btnComplete;
      Button btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btnScan;
      Button btnScan = rootView.findViewById(id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.edtParcelValue;
      // The generic findViewById casts to the declared type on assignment, so a view with this id
      // but of another class raises ClassCastException rather than the missing-view exception.
      EditText edtParcelValue = rootView.findViewById(id);
      if (edtParcelValue == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The view found under the include's id is handed to StandardAppBarBinding.bind, so its own
      // children are bound as well.
      StandardAppBarBinding binding_includeToolbar = StandardAppBarBinding.bind(includeToolbar);

      id = R.id.layoutFooter;
      ConstraintLayout layoutFooter = rootView.findViewById(id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.left_item_txt;
      TextView leftItemTxt = rootView.findViewById(id);
      if (leftItemTxt == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.noScannerView;
      View noScannerView = rootView.findViewById(id);
      if (noScannerView == null) {
        break missingId;
      }

      id = R.id.right_item_txt;
      TextView rightItemTxt = rootView.findViewById(id);
      if (rightItemTxt == null) {
        break missingId;
      }

      id = R.id.scannerView;
      ZXingScannerView scannerView = rootView.findViewById(id);
      if (scannerView == null) {
        break missingId;
      }

      return new DgScanFragmentBinding((ConstraintLayout) rootView, btnComplete, btnScan,
          edtParcelValue, binding_includeToolbar, layoutFooter, leftItemTxt, line, noScannerView,
          rightItemTxt, scannerView);
    }
    // Only reached by a break. id still holds the failing lookup, which is turned here into a name
    // such as <package>:id/left_item_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
