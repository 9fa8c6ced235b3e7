/*
 * Holds eleven views of a shipments screen: three chips, a summary card, three lists, a refresh
 * layout and three texts. The constructor assigns each argument to the field of the same name. The
 * CoordinatorLayout root is accepted but not kept, so the class has no getRoot.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;

public final class ShipmentsScreenBinding {
    public final Chip chipOne;
    public final Chip chipTwo;
    public final Chip chipThree;
    public final CardView cardSummary;
    public final RecyclerView recyclerFirst;
    public final RecyclerView recyclerSecond;
    public final RecyclerView recyclerThird;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;

    /**
     * Argument order matches field order, and rootView is the only parameter that is not stored.
     */
    public ShipmentsScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull Chip chipOne,
            @NonNull Chip chipTwo, @NonNull Chip chipThree, @NonNull CardView cardSummary,
            @NonNull RecyclerView recyclerFirst, @NonNull RecyclerView recyclerSecond,
            @NonNull RecyclerView recyclerThird, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree) {
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.chipThree = chipThree;
        this.cardSummary = cardSummary;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
        this.recyclerThird = recyclerThird;
        this.refreshLayout = refreshLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

}
