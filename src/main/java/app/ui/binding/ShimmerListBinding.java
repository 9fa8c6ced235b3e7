/*
 * Holds the views of one of two list screens in a single set of fields, filled by whichever
 * constructor is called. One shape has a LinearLayout root with shimmer placeholders and a
 * SwipeRefreshLayout. The other has a ConstraintLayout root with a select-all checkbox, two
 * RecyclerViews, two buttons, a NestedScrollView and a ToolbarBinding. There is no variant field,
 * so only the type of rootView tells the shapes apart.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding {

    public final TextView button3;

    public final TextView checkBoxSelectAll;

    /**
     * Object because it holds a SwipeRefreshLayout from the first constructor and a
     * ToolbarBinding, not a view, from the second.
     */
    public final Object errorScreen;

    public final View filterView;

    public final View linearLayoutShimmer;

    /**
     * textView5 in the first shape; the first RecyclerView in the second.
     */
    public final View newFailedShipmentsRv;

    public final TextView newFailedShipmentsTxt;

    public final View recyclerViewFailedScanReview;

    public final ViewGroup rootView;

    /**
     * Holds a ShimmerFrameLayout or a NestedScrollView; both are FrameLayout subclasses, as this
     * field's type requires.
     */
    public final FrameLayout scrollView;

    /**
     * The first ShimmerFrameLayout in the first shape, the second Button in the second.
     */
    public final View selectAllButton;

    public final TextView textViewAssignedBadge;

    public final TextView textViewFailedScansMana;

    public ShimmerListBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view, TextView textView5, ShimmerFrameLayout shimmerFrameLayout, ShimmerFrameLayout shimmerFrameLayout2, SwipeRefreshLayout swipeRefreshLayout, TextView textView6, View view2, TextView textView7) {
        this.rootView = linearLayout;
        this.textViewAssignedBadge = textView;
        this.newFailedShipmentsTxt = textView2;
        this.textViewFailedScansMana = textView3;
        this.checkBoxSelectAll = textView4;
        this.filterView = view;
        this.newFailedShipmentsRv = textView5;
        this.selectAllButton = shimmerFrameLayout;
        this.scrollView = shimmerFrameLayout2;
        this.errorScreen = swipeRefreshLayout;
        this.recyclerViewFailedScanReview = textView6;
        this.linearLayoutShimmer = view2;
        this.button3 = textView7;
    }

    /**
     * Every field gets a different widget than in the first constructor, so code reading a field
     * must know which constructor built the object.
     */
    public ShimmerListBinding(ConstraintLayout constraintLayout, AppCompatCheckBox checkBox, TextView textView, RecyclerView recyclerView, View view, TextView textView2, RecyclerView recyclerView2, View view2, Button button, Button button2, TextView textView3, NestedScrollView nestedScrollView, ToolbarBinding toolbarBinding) {
        this.rootView = constraintLayout;
        this.checkBoxSelectAll = checkBox;
        this.textViewAssignedBadge = textView;
        this.newFailedShipmentsRv = recyclerView;
        this.filterView = view;
        this.newFailedShipmentsTxt = textView2;
        this.recyclerViewFailedScanReview = recyclerView2;
        this.linearLayoutShimmer = view2;
        this.button3 = button;
        this.selectAllButton = button2;
        this.textViewFailedScansMana = textView3;
        this.scrollView = nestedScrollView;
        this.errorScreen = toolbarBinding;
    }
}
