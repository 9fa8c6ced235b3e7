/*
 * Binds the dashboard_fragment layout to typed, final fields. inflate builds the view tree and
 * defers to bind. bind resolves each child by id, fills mainContent from the root by a cast
 * instead of a lookup, and throws with the first missing id's resource name if any lookup fails.
 * Because the fields are set once, the binding reflects the tree as it stood when bind ran.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;
import co.weldadex.mmdriver.ui.custom.CenteredToolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Typed access to the views of dashboard_fragment. Seventeen views are required; mainContent is the
 * root itself rather than a child, so getRoot() and mainContent return the same object.
 */
public final class DashboardFragmentBinding implements ViewBinding {

    /**
     * bind casts the root to CoordinatorLayout twice, once for mainContent and once for this
     * field. The first of those casts is where a root of the wrong type fails.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final ChipGroup chipGroupTrip;

    @NonNull
    public final Chip chipToday;

    @NonNull
    public final Chip chipTomorrow;

    @NonNull
    public final Chip chipYesterday;

    /**
     * Looked up under the id dashboard_toolbar. The field name differs in form from the id, so
     * searching the layout for dashboardToolbar will not find it.
     */
    @NonNull
    public final CenteredToolbar dashboardToolbar;

    @NonNull
    public final LinearLayout departFilter;

    @NonNull
    public final CardView dgCardView;

    @NonNull
    public final LinearLayout greetingBar;

    @NonNull
    public final RecyclerView listViewInProgress;

    @NonNull
    public final RecyclerView listViewLoading;

    @NonNull
    public final RecyclerView listViewPending;

    /**
     * No id backs this field. bind takes it from the root view itself, so the layout needs no
     * child with a matching id for it.
     */
    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final SwipeRefreshLayout swiperefresh;

    @NonNull
    public final TextView tvDgNumber;

    @NonNull
    public final TextView tvGreeter;

    @NonNull
    public final TextView tvTaskToday;

    /**
     * Private. bind is the only caller and passes the root twice, as rootView and as mainContent.
     */
    private DashboardFragmentBinding(@NonNull CoordinatorLayout rootView,
                                     @NonNull AppBarLayout appbar, @NonNull ChipGroup chipGroupTrip, @NonNull Chip chipToday,
                                     @NonNull Chip chipTomorrow, @NonNull Chip chipYesterday,
                                     @NonNull CenteredToolbar dashboardToolbar, @NonNull LinearLayout departFilter,
                                     @NonNull CardView dgCardView, @NonNull LinearLayout greetingBar,
                                     @NonNull RecyclerView listViewInProgress, @NonNull RecyclerView listViewLoading,
                                     @NonNull RecyclerView listViewPending,
                                     @NonNull CoordinatorLayout mainContent,
                                     @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView tvDgNumber,
                                     @NonNull TextView tvGreeter, @NonNull TextView tvTaskToday) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.chipGroupTrip = chipGroupTrip;
        this.chipToday = chipToday;
        this.chipTomorrow = chipTomorrow;
        this.chipYesterday = chipYesterday;
        this.dashboardToolbar = dashboardToolbar;
        this.departFilter = departFilter;
        this.dgCardView = dgCardView;
        this.greetingBar = greetingBar;
        this.listViewInProgress = listViewInProgress;
        this.listViewLoading = listViewLoading;
        this.listViewPending = listViewPending;
        this.mainContent = mainContent;
        this.swiperefresh = swiperefresh;
        this.tvDgNumber = tvDgNumber;
        this.tvGreeter = tvGreeter;
        this.tvTaskToday = tvTaskToday;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not resolved into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is the layout's root even when a
        // parent is given. Attachment, when asked for, is the addView below and needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.dashboard_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order, except that the root cast for mainContent sits between
        // listViewPending and swiperefresh. id keeps the last id tried, so a break reports the
        // first missing view: a layout without chipTomorrow fails naming it even if later views
        // are also absent.
        missingId: {
            id = R.id.appbar;
            // findViewById searches the root and its descendants, and the match is cast to the
            // declared type at this assignment. A view of the wrong class therefore throws
            // ClassCastException here rather than reaching the missing-view path.
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.chipGroupTrip;
            ChipGroup chipGroupTrip = rootView.findViewById(id);
            if (chipGroupTrip == null) {
                break missingId;
            }

            id = R.id.chipToday;
            Chip chipToday = rootView.findViewById(id);
            if (chipToday == null) {
                break missingId;
            }

            id = R.id.chipTomorrow;
            Chip chipTomorrow = rootView.findViewById(id);
            if (chipTomorrow == null) {
                break missingId;
            }

            id = R.id.chipYesterday;
            Chip chipYesterday = rootView.findViewById(id);
            if (chipYesterday == null) {
                break missingId;
            }

            id = R.id.dashboard_toolbar;
            CenteredToolbar dashboardToolbar = rootView.findViewById(id);
            if (dashboardToolbar == null) {
                break missingId;
            }

            id = R.id.departFilter;
            LinearLayout departFilter = rootView.findViewById(id);
            if (departFilter == null) {
                break missingId;
            }

            id = R.id.dgCardView;
            CardView dgCardView = rootView.findViewById(id);
            if (dgCardView == null) {
                break missingId;
            }

            id = R.id.greetingBar;
            LinearLayout greetingBar = rootView.findViewById(id);
            if (greetingBar == null) {
                break missingId;
            }

            id = R.id.listViewInProgress;
            RecyclerView listViewInProgress = rootView.findViewById(id);
            if (listViewInProgress == null) {
                break missingId;
            }

            id = R.id.listViewLoading;
            RecyclerView listViewLoading = rootView.findViewById(id);
            if (listViewLoading == null) {
                break missingId;
            }

            id = R.id.listViewPending;
            RecyclerView listViewPending = rootView.findViewById(id);
            if (listViewPending == null) {
                break missingId;
            }

            // A plain cast with no null check. A root that is not a CoordinatorLayout throws
            // ClassCastException here, before swiperefresh and the three text views are looked up.
            CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

            id = R.id.swiperefresh;
            SwipeRefreshLayout swiperefresh = rootView.findViewById(id);
            if (swiperefresh == null) {
                break missingId;
            }

            id = R.id.tvDgNumber;
            TextView tvDgNumber = rootView.findViewById(id);
            if (tvDgNumber == null) {
                break missingId;
            }

            id = R.id.tvGreeter;
            TextView tvGreeter = rootView.findViewById(id);
            if (tvGreeter == null) {
                break missingId;
            }

            id = R.id.tvTaskToday;
            TextView tvTaskToday = rootView.findViewById(id);
            if (tvTaskToday == null) {
                break missingId;
            }

            return new DashboardFragmentBinding((CoordinatorLayout) rootView, appbar, chipGroupTrip,
                    chipToday, chipTomorrow, chipYesterday, dashboardToolbar, departFilter, dgCardView,
                    greetingBar, listViewInProgress, listViewLoading, listViewPending, mainContent,
                    swiperefresh, tvDgNumber, tvGreeter, tvTaskToday);
        }
        // Only reached by a break. The name comes from the id value left by the last lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
