package scanner2;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.weldadex.mmdriver.R;
import co.weldadex.mmdriver.features.shipmentscan.ScannerFragment;
import co.weldadex.mmdriver.features.shipmentscan.ShipmentScanFragment;

import kotlin.collections.CollectionsKt;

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
        List<Fragment> fragments = this.fragment.getChildFragmentManager().getFragments();
        // Checks whether the last child fragment is a ScannerFragment. Any other result selects the
        // back-arrow branch.
        boolean scannerOnTop = CollectionsKt.lastOrNull(fragments) instanceof ScannerFragment;
        // The scanner screen shows a close icon, other screens a back arrow
        if (scannerOnTop) {
            toolbar.setNavigationIcon(R.drawable.ic_close);
            // Icon and click handler are set together on every change, so the click action always
            // matches the icon shown.
            toolbar.setNavigationOnClickListener(v -> this.fragment.showConfirmationDialog());
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            // Like the back key, the arrow pops the child back stack and returns to the scanner.
            toolbar.setNavigationOnClickListener(v -> this.fragment.getChildFragmentManager().popBackStack());
        }
    }
}
