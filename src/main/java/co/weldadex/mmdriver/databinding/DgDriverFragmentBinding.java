/*
 * Gives typed access to the dg_driver_fragment layout. The inflate overloads create the view tree
 * and defer to bind. bind resolves the children in a fixed order and builds the binding once all
 * are found; otherwise it throws, naming the first id that was missing. The fields are final, so
 * the binding describes the tree as it stood when bind ran.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds dg_driver_fragment. Ten child views are required and the root must be a ConstraintLayout;
 * bind fails rather than leave any field null.
 */
public final class DgDriverFragmentBinding implements ViewBinding {
    /**
     * Cast from the bound view only once every child lookup has passed. A root of another type
     * throws ClassCastException at that point.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnScanSid;

    @NonNull
    public final Button btnSignOff;

    @NonNull
    public final LinearLayout layoutFooter;

    @NonNull
    public final LinearLayout layoutFooterInfo;

    /**
     * Typed as plain View, so any kind of view carrying the line id satisfies bind. Each of the
     * other fields throws ClassCastException if its id belongs to a view of an unrelated class.
     */
    @NonNull
    public final View line;

    @NonNull
    public final RecyclerView rvDgShipments;

    /**
     * The layout must declare ShimmerFrameLayout or a subclass under the shimmerLayout id, or the
     * assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvShipmentsAndParcelNumber;

    /**
     * Private. bind is its only caller and passes views it has already checked for null.
     */
    private DgDriverFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnScanSid,
            @NonNull Button btnSignOff, @NonNull LinearLayout layoutFooter,
            @NonNull LinearLayout layoutFooterInfo, @NonNull View line,
            @NonNull RecyclerView rvDgShipments, @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmpty,
            @NonNull TextView tvShipmentsAndParcelNumber) {
        this.rootView = rootView;
        this.btnScanSid = btnScanSid;
        this.btnSignOff = btnSignOff;
        this.layoutFooter = layoutFooter;
        this.layoutFooterInfo = layoutFooterInfo;
        this.line = line;
        this.rvDgShipments = rvDgShipments;
        this.shimmerLayout = shimmerLayout;
        this.swipeRefresh = swipeRefresh;
        this.tvEmpty = tvEmpty;
        this.tvShipmentsAndParcelNumber = tvShipmentsAndParcelNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DgDriverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: with no parent, the root's layout_ attributes are not turned into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DgDriverFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so root is the fragment layout's own root even when parent
        // is set. With attachToParent true and parent null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dg_driver_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DgDriverFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before each search, so a break leaves it on the first missing view.
        // For instance, if tvEmpty is missing, id equals R.id.tvEmpty and the message names it,
        // while tvShipmentsAndParcelNumber is never searched.
        missingId: {
            id = R.id.btnScanSid;
            Button btnScanSid = rootView.findViewById(id);
            if (btnScanSid == null) {
                break missingId;
            }

            id = R.id.btnSignOff;
            Button btnSignOff = rootView.findViewById(id);
            if (btnSignOff == null) {
                break missingId;
            }

            id = R.id.layoutFooter;
            LinearLayout layoutFooter = rootView.findViewById(id);
            if (layoutFooter == null) {
                break missingId;
            }

            id = R.id.layoutFooterInfo;
            LinearLayout layoutFooterInfo = rootView.findViewById(id);
            if (layoutFooterInfo == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.rvDgShipments;
            RecyclerView rvDgShipments = rootView.findViewById(id);
            if (rvDgShipments == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvShipmentsAndParcelNumber;
            TextView tvShipmentsAndParcelNumber = rootView.findViewById(id);
            if (tvShipmentsAndParcelNumber == null) {
                break missingId;
            }

            return new DgDriverFragmentBinding((ConstraintLayout) rootView, btnScanSid, btnSignOff,
                    layoutFooter, layoutFooterInfo, line, rvDgShipments, shimmerLayout,
                    swipeRefresh, tvEmpty, tvShipmentsAndParcelNumber);
        }
        // Reached only through a break. getResourceName turns the remembered id into its
        // package:type/name text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
