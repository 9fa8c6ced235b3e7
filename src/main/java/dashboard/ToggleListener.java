/*
 * Companion toggle listener with three branches selected by kind. Kind 0 sets the dashboard's
 * yesterday filter from the checked state, and kind 1 clears a second checkbox on safety check
 * page three whenever this one becomes checked. Any other kind stores a vehicle scanner aspect
 * tolerance and applies it to the scanner view. The constructor takes the fragment before the
 * kind, the reverse of CheckedChangeListener.
 */
package dashboard;

import android.widget.CompoundButton;

import app.base.BaseFragment;

import app.ui.binding.ErrorDialogBinding;
import app.ui.binding.SafetyCheckBinding;

import co.weldadex.mmdriver.features.dashboard.DashboardFragment;
import co.weldadex.mmdriver.features.dashboard.FilterEnum;
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageThreeFragment;
import co.weldadex.mmdriver.features.safetycheck.ScanVehicleFragment;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    public final BaseFragment fragment;

    public ToggleListener(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        float f;
        BaseFragment baseFragment = this.fragment;
        switch (this.kind) {
            case 0:
                DashboardFragment dashboardFragment = (DashboardFragment) baseFragment;
                int initialValue = DashboardFragment.INITIAL_VALUE;
                cb.h.f("this$0", dashboardFragment);
                dashboardFragment.getViewModel().setFilter(FilterEnum.YESTERDAY, isChecked);
                return;
            case 1:
                SafetyCheckPageThreeFragment safetyCheckPageThreeFragment = (SafetyCheckPageThreeFragment) baseFragment;
                int pageThreeDefault = SafetyCheckPageThreeFragment.DEFAULT_VALUE;
                cb.h.f("this$0", safetyCheckPageThreeFragment);
                if (isChecked) {
                    // Checking this box unchecks the binding's checkBox, while unchecking does
                    // nothing, so at most one of the two is on right after this box is turned on.
                    SafetyCheckBinding safetyCheckBinding = safetyCheckPageThreeFragment.binding;
                    if (safetyCheckBinding != null) {
                        safetyCheckBinding.checkBox.setChecked(false);
                        return;
                    } else {
                        cb.h.k("binding");
                        throw null;
                    }
                }
                return;
            default:
                ScanVehicleFragment scanVehicleFragment = (ScanVehicleFragment) baseFragment;
                int scanVehicleDefault = ScanVehicleFragment.DEFAULT_VALUE;
                cb.h.f("this$0", scanVehicleFragment);
                // Same mapping as the scan screens: checked gives 0.5, unchecked 0.1.
                if (isChecked) {
                    f = 0.5f;
                } else {
                    f = 0.1f;
                }
                scanVehicleFragment.getAppConfig().setFocusMode(f);
                scanVehicleFragment.getAppConfig().commitPrefs();
                // The scanner view sits in the binding's frame field and is cast to
                // ZXingScannerView; a null binding leads to cb.h.k and a thrown
                // NullPointerException.
                ErrorDialogBinding errorDialogBinding = scanVehicleFragment.binding;
                if (errorDialogBinding != null) {
                    ((ZXingScannerView) errorDialogBinding.frame).setAspectTolerance(f);
                    return;
                } else {
                    cb.h.k("binding");
                    throw null;
                }
        }
    }
}
