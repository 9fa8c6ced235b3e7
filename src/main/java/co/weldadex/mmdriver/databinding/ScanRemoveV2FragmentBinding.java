/*
 * Gives typed access to the scan-remove screen's views. inflate builds the layout and hands its
 * root to bind. bind looks up each required view by ID and returns a binding that holds all of
 * them, or throws naming the first view it could not find. The fields are final, so a binding
 * stays tied to the view it was built from. The toolbar field is itself a binding, built from the
 * root of the included app bar.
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

/**
 * Binds R.layout.scan_remove_v2_fragment: the camera or the hand-held scanner's field, the removed and
 * in-review counts and the complete button.
 */
public final class ScanRemoveV2FragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final EditText edtParcelValue;

  /**
   * This is a nested binding rather than a View: bind finds the include by its ID and wraps it
   * with StandardAppBarBinding.bind.
   */
  @NonNull
  public final StandardAppBarBinding toolbar;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final TextView leftItemTxt;

  @NonNull
  public final View line;

  @NonNull
  public final View noScannerView;

  @NonNull
  public final TextView rightItemTxt;

  @NonNull
  public final ZXingScannerView scannerView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ScanRemoveV2FragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnComplete,
      @NonNull Button btnScan,
      @NonNull EditText edtParcelValue,
      @NonNull StandardAppBarBinding toolbar,
      @NonNull ConstraintLayout layoutFooter,
      @NonNull TextView leftItemTxt,
      @NonNull View line,
      @NonNull View noScannerView,
      @NonNull TextView rightItemTxt,
      @NonNull ZXingScannerView scannerView) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnScan = btnScan;
    this.edtParcelValue = edtParcelValue;
    this.toolbar = toolbar;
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
  public static ScanRemoveV2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while attachToRoot false makes
    // inflate return the new root itself rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.scan_remove_v2_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanRemoveV2FragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the exception below can name it.
    int id;
    // The lookups run in field order, so when several views are missing the message names the
    // first. For example, with btnScan and line both absent, it names btnScan.
    missingId: {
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
      EditText edtParcelValue = rootView.findViewById(id);
      if (edtParcelValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }
      // This runs only after the include was found, so StandardAppBarBinding.bind is never handed
      // null here.
      StandardAppBarBinding toolbar = StandardAppBarBinding.bind(toolbarView);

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

      // The layout's root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ScanRemoveV2FragmentBinding((ConstraintLayout) rootView, btnComplete, btnScan, edtParcelValue, toolbar, layoutFooter, leftItemTxt, line, noScannerView, rightItemTxt, scannerView);
    }
    // This is reached only by a break, and id still holds the view that was not found, which is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
