/*
 * Routes a checkbox toggle to one of six fragments, picked by the kind code given at construction,
 * so one listener class serves several screens. Kind 0 sets the dashboard's tomorrow filter from
 * the checked state, and kind 3 asks safety check page two to refresh its confirm button. The
 * other kinds turn the checked state into an aspect tolerance of 0.5 or 0.1, which they pass to
 * the fragment's app config and, in most branches, to the scanner view. The fragment must be of
 * the type its kind casts to, or the cast fails with ClassCastException.
 */
package dashboard;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.ui.binding.ScanFragmentBinding;
import binding.ScannerBinding;

import co.weldadex.mmdriver.features.dashboard.DashboardFragment;
import co.weldadex.mmdriver.features.dashboard.FilterEnum;
import co.weldadex.mmdriver.features.dgscan.DgScanFragment;
import co.weldadex.mmdriver.features.mawb.scan.MawbScanFragment;
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageTwoFragment;
import co.weldadex.mmdriver.features.settings.SettingsFragment;

import prefs.AppPreferences;

import scanner2.ScannerFragment;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Selects the switch branch: 0 dashboard, 1 DG scan, 2 MAWB scan, 3 safety check page two, 4
     * settings, and any other value the scanner fragment.
     */
    public final int kind;

    public final Fragment fragment;

    public CheckedChangeListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Value used when unchecked; each scanner branch raises it to 0.5 when checked, so on the
        // DG scan screen checking stores and applies 0.5 and unchecking applies 0.1.
        float tolerance = 0.1f;
        Fragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                DashboardFragment dashboardFragment = (DashboardFragment) fragment;
                int initialValue = DashboardFragment.INITIAL_VALUE;
                cb.h.f("this$0", dashboardFragment);
                // The checked state is passed straight through, so the filter follows the box
                // instead of flipping on each call.
                dashboardFragment.getViewModel().setFilter(FilterEnum.TOMORROW, isChecked);
                return;
            case 1:
                DgScanFragment dgScanFragment = (DgScanFragment) fragment;
                int defaultCount = DgScanFragment.DEFAULT_COUNT;
                cb.h.f("this$0", dgScanFragment);
                if (isChecked) {
                    tolerance = 0.5f;
                }
                // The config is updated and committed before the binding is read, so the value
                // reaches the config ahead of the scanner view update.
                dgScanFragment.getAppConfig().setFocusMode(tolerance);
                dgScanFragment.getAppConfig().commitPrefs();
                ScanFragmentBinding scanFragmentBinding = dgScanFragment.binding;
                cb.h.c(scanFragmentBinding);
                ((ZXingScannerView) scanFragmentBinding.scannerView).setAspectTolerance(tolerance);
                return;
            case 2:
                MawbScanFragment mawbScanFragment = (MawbScanFragment) fragment;
                int defaultScanMode = MawbScanFragment.DEFAULT_SCAN_MODE;
                cb.h.f("this$0", mawbScanFragment);
                if (isChecked) {
                    tolerance = 0.5f;
                }
                mawbScanFragment.getAppConfig().setFocusMode(tolerance);
                mawbScanFragment.getAppConfig().commitPrefs();
                ScanFragmentBinding scanFragmentBinding2 = mawbScanFragment.binding;
                // A null binding leads to a cb.h.k call with the field name and then a thrown
                // NullPointerException, so the scanner view is not touched.
                if (scanFragmentBinding2 != null) {
                    ((ZXingScannerView) scanFragmentBinding2.scannerView).setAspectTolerance(tolerance);
                    return;
                } else {
                    cb.h.k("binding");
                    throw null;
                }
            case 3:
                SafetyCheckPageTwoFragment safetyCheckPageTwoFragment = (SafetyCheckPageTwoFragment) fragment;
                int defaultValue = SafetyCheckPageTwoFragment.DEFAULT_VALUE;
                cb.h.f("this$0", safetyCheckPageTwoFragment);
                safetyCheckPageTwoFragment.updateConfirmButton();
                return;
            case 4:
                SettingsFragment settingsFragment = (SettingsFragment) fragment;
                int settingsInitialValue = SettingsFragment.INITIAL_VALUE;
                cb.h.f("this$0", settingsFragment);
                // appConfig is read as a plain field here and handled like the binding above when
                // it is null.
                AppPreferences appPreferences = settingsFragment.appConfig;
                if (appPreferences == null) {
                    cb.h.k("appConfig");
                    throw null;
                }
                if (isChecked) {
                    tolerance = 0.5f;
                }
                // This branch only calls the focus-mode setter: no commitPrefs call and no scanner
                // view update.
                appPreferences.setFocusMode(tolerance);
                return;
            default:
                // Fallback for any kind outside 0 to 4.
                final ScannerFragment scannerFragment = (ScannerFragment) fragment;
                int defaultIndex = ScannerFragment.DEFAULT_INDEX;
                cb.h.f("this$0", scannerFragment);
                if (isChecked) {
                    tolerance = 0.5f;
                }
                scannerFragment.getAppConfig().setFocusMode(tolerance);
                scannerFragment.getAppConfig().commitPrefs();
                ScannerBinding scannerBinding = scannerFragment.binding;
                cb.h.c(scannerBinding);
                // The binding's scannerView is used directly here, without a cast.
                scannerBinding.scannerView.setAspectTolerance(tolerance);
                return;
        }
    }
}
