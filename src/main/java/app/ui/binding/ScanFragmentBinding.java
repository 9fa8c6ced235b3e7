/*
 * Holds the views of a scan screen and of two list-style screens in ten fixed fields. inflate
 * builds the scan screen from dg_scan_fragment: it requires ten children in order, wraps the
 * included toolbar with DashboardToolbarHolder.bindToolbar, and throws a NullPointerException
 * naming the first missing id. The two list constructors reuse the same fields for other view
 * types, for example a RecyclerView in footerLayout and a SwipeRefreshLayout in scannerView. Which
 * view a field holds therefore depends on the constructor that built the object, and only root is
 * exposed through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.weldadex.mmdriver.R;

import com.facebook.shimmer.ShimmerFrameLayout;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ScanFragmentBinding {
    public final ConstraintLayout root;
    public final Button btnComplete;
    public final TextView btnScan;
    /**
     * Declared as View because it holds an EditText on the scan screen and a LinearLayout for the
     * list constructors.
     */
    public final View parcelValueInput;
    /**
     * Object because it holds either a DashboardToolbarHolder or a LinearLayout.
     */
    public final Object toolbar;
    /**
     * A ConstraintLayout footer on the scan screen and a RecyclerView in both list constructors.
     */
    public final ViewGroup footerLayout;
    public final TextView leftItemText;
    public final View noScannerView;
    public final TextView rightItemText;
    /**
     * A ZXingScannerView on the scan screen and a SwipeRefreshLayout otherwise; both fit the
     * ViewGroup type.
     */
    public final ViewGroup scannerView;

    /**
     * Scan-screen constructor; each argument goes to the field with the matching purpose.
     */
    public ScanFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnComplete,
            @NonNull Button btnScan, @NonNull EditText edtparcelValueInput,
            @NonNull DashboardToolbarHolder DashboardToolbarHolderBinding,
            @NonNull ConstraintLayout layoutFooter, @NonNull TextView leftItemTxt,
            @NonNull View noScannerView, @NonNull TextView rightItemTxt,
            @NonNull ZXingScannerView scannerView) {
        root = rootView;
        this.btnComplete = btnComplete;
        this.btnScan = btnScan;
        parcelValueInput = edtparcelValueInput;
        toolbar = DashboardToolbarHolderBinding;
        footerLayout = layoutFooter;
        leftItemText = leftItemTxt;
        this.noScannerView = noScannerView;
        rightItemText = rightItemTxt;
        this.scannerView = scannerView;
    }

    /**
     * This layout has no second button, so btnScan receives the third TextView, which its TextView
     * type allows.
     */
    public ScanFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnComplete,
            @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
            @NonNull RecyclerView recycler, @NonNull ShimmerFrameLayout refreshShimmer,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText) {
        root = rootView;
        this.btnComplete = btnComplete;
        parcelValueInput = firstLayout;
        toolbar = secondLayout;
        footerLayout = recycler;
        noScannerView = refreshShimmer;
        scannerView = refreshLayout;
        leftItemText = firstText;
        rightItemText = secondText;
        btnScan = thirdText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so the returned root is not added to parent here.
        View rootView = inflater.inflate(R.layout.dg_scan_fragment, parent, false);
        int id = R.id.btnComplete;
        Button btnComplete = (Button) z6.b_2.k(rootView, id);
        if (btnComplete != null) {
            id = R.id.btnScan;
            Button btnScan = (Button) z6.b_2.k(rootView, id);
            if (btnScan != null) {
                id = R.id.edtParcelValue;
                EditText edtParcelValue = (EditText) z6.b_2.k(rootView, id);
                if (edtParcelValue != null) {
                    id = R.id.includeToolbar;
                    View includeToolbar = z6.b_2.k(rootView, id);
                    if (includeToolbar != null) {
                        // The toolbar holder is built as soon as the included view is found,
                        // before the later children are checked; if a later check fails, it is
                        // discarded with the exception.
                        DashboardToolbarHolder DashboardToolbarHolderBinding = DashboardToolbarHolder.bindToolbar(includeToolbar);
                        id = R.id.layoutFooter;
                        ConstraintLayout layoutFooter = (ConstraintLayout) z6.b_2.k(rootView, id);
                        if (layoutFooter != null) {
                            id = R.id.left_item_txt;
                            TextView leftItemTxt = (TextView) z6.b_2.k(rootView, id);
                            if (leftItemTxt != null) {
                                // line must exist for inflation to succeed but is not passed to
                                // the constructor.
                                id = R.id.line;
                                View line = z6.b_2.k(rootView, id);
                                if (line != null) {
                                    id = R.id.noScannerView;
                                    View noScannerView = z6.b_2.k(rootView, id);
                                    if (noScannerView != null) {
                                        id = R.id.right_item_txt;
                                        TextView rightItemTxt = (TextView) z6.b_2.k(rootView, id);
                                        if (rightItemTxt != null) {
                                            id = R.id.scannerView;
                                            ZXingScannerView scannerView = (ZXingScannerView) z6.b_2.k(rootView, id);
                                            if (scannerView != null) {
                                                return new ScanFragmentBinding((ConstraintLayout) rootView,
                                                    btnComplete, btnScan, edtParcelValue,
                                                    DashboardToolbarHolderBinding, layoutFooter, leftItemTxt,
                                                    noScannerView, rightItemTxt, scannerView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If only scannerView is absent, every earlier check passed and id still equals
        // R.id.scannerView, so that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Differs from the other list constructor by taking a real second Button for btnScan and one
     * TextView fewer.
     */
    public ScanFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnComplete,
            @NonNull Button secondButton, @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout secondLayout, @NonNull RecyclerView recycler,
            @NonNull ShimmerFrameLayout refreshShimmer, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView firstText, @NonNull TextView secondText) {
        root = rootView;
        this.btnComplete = btnComplete;
        btnScan = secondButton;
        parcelValueInput = firstLayout;
        toolbar = secondLayout;
        footerLayout = recycler;
        noScannerView = refreshShimmer;
        scannerView = refreshLayout;
        leftItemText = firstText;
        rightItemText = secondText;
    }
}
