/*
 * Holds the scan-vehicle screen's views as public final fields beside the root. With no inflate or
 * bind, the public constructor is the only way to build it, and the caller supplies each view
 * already found.
 */
package co.weldadex.mmdriver.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Holds the views of R.layout.scan_vehicle_fragment that ScanVehicleFragment looks up and binds
 * itself.
 */
public final class ScanVehicleFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final View noScannerView;

  @NonNull
  public final ZXingScannerView scannerView;

  /**
   * A nested binding for the included app bar, not a plain View.
   */
  @NonNull
  public final StandardAppBarBinding toolbar;

  @NonNull
  public final EditText vehicleNumberEt;

  /**
   * Stores each argument as given, without checking it for null.
   */
  public ScanVehicleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoText,
      @NonNull View noScannerView,
      @NonNull ZXingScannerView scannerView,
      @NonNull StandardAppBarBinding toolbar,
      @NonNull EditText vehicleNumberEt) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.noScannerView = noScannerView;
    this.scannerView = scannerView;
    this.toolbar = toolbar;
    this.vehicleNumberEt = vehicleNumberEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
