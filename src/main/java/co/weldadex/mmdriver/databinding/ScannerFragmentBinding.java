/*
 * Gives typed access to the scanner screen's views. inflate builds the layout and passes its root
 * to bind, which looks up the six child views by ID in a fixed order. bind returns them with the
 * root in a binding whose fields never change, or throws a NullPointerException naming the first
 * ID it could not find. The single-argument overload inflates without attaching.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Holds the views of R.layout.scanner_fragment: the camera view, the view shown instead on handheld
 * scanners, the shipment id field with its Scan button, and the two counters.
 */
public final class ScannerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final EditText editTextShipmentId;

  @NonNull
  public final View noScannerView;

  @NonNull
  public final ZXingScannerView scannerView;

  @NonNull
  public final TextView textViewScanned;

  @NonNull
  public final TextView textViewToScan;

  /**
   * Private, so every instance comes from bind and holds only views that were found.
   */
  private ScannerFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnScan, @NonNull EditText editTextShipmentId, @NonNull View noScannerView, @NonNull ZXingScannerView scannerView, @NonNull TextView textViewScanned, @NonNull TextView textViewToScan) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.editTextShipmentId = editTextShipmentId;
    this.noScannerView = noScannerView;
    this.scannerView = scannerView;
    this.textViewScanned = textViewScanned;
    this.textViewToScan = textViewToScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller adds the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than parent; attaching, when
    // asked for, is done by hand just after.
    View root = inflater.inflate(R.layout.scanner_fragment, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block with id still set to its ID, which skips the
    // return. For example, if only scannerView is absent, btnScan through noScannerView are found
    // and the message names scannerView.
    missingId: {
      id = R.id.btnScan;
      Button btnScan = rootView.findViewById(id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.editTextShipmentId;
      EditText editTextShipmentId = rootView.findViewById(id);
      if (editTextShipmentId == null) {
        break missingId;
      }

      id = R.id.noScannerView;
      View noScannerView = rootView.findViewById(id);
      if (noScannerView == null) {
        break missingId;
      }

      id = R.id.scannerView;
      // The assignment casts the found view to ZXingScannerView, so a view of another class under
      // this ID throws ClassCastException.
      ZXingScannerView scannerView = rootView.findViewById(id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.textViewScanned;
      TextView textViewScanned = rootView.findViewById(id);
      if (textViewScanned == null) {
        break missingId;
      }

      id = R.id.textViewToScan;
      TextView textViewToScan = rootView.findViewById(id);
      if (textViewToScan == null) {
        break missingId;
      }

      return new ScannerFragmentBinding((LinearLayout) rootView, btnScan, editTextShipmentId, noScannerView, scannerView, textViewScanned, textViewToScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
