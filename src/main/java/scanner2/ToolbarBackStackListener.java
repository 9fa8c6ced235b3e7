package scanner2;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.approval.ClickHandler;
import co.weldadex.mmdriver.R;
import co.weldadex.mmdriver.features.shipmentscan.ShipmentScanFragment;
import dashboard.ClickListener;

import java.util.List;

/**
 * Resets the toolbar's navigation icon and click handler every time the child back stack changes.
 */
public final class ToolbarBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final ShipmentScanFragment fragment;
    public final Toolbar toolbar;

    public ToolbarBackStackListener(ShipmentScanFragment shipmentScanFragment, Toolbar toolbar) {
        this.fragment = shipmentScanFragment;
        this.toolbar = toolbar;
    }

    @Override
    public final void onBackStackChanged() {
        ShipmentScanFragment shipmentScanFragment = this.fragment;
        List<Fragment> fragments = shipmentScanFragment.getChildFragmentManager().getFragments();
        // Checks whether the result of ra.n_2.c0 over the child fragment list is a
        // ScannerFragment. Any other result selects the back-arrow branch.
        boolean scannerOnTop = ra.n_2.c0(fragments) instanceof ScannerFragment;
        Toolbar toolbar = this.toolbar;
        // The scanner screen shows a close icon, other screens a back arrow
        if (scannerOnTop) {
            toolbar.setNavigationIcon(R.drawable.ic_close);
            // Icon and click handler are set together on every change, so the click action always
            // matches the icon shown.
            toolbar.setNavigationOnClickListener(new ClickHandler(shipmentScanFragment, 7));
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new ClickListener(8, shipmentScanFragment));
        }
    }
}
