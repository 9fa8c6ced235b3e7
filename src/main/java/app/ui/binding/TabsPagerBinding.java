/*
 * Holds a ViewPager2 and a TabLayout; the two constructors accept them in either order and both
 * drop the LinearLayout root.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsPagerBinding {
    public final ViewPager2 pager;
    public final TabLayout tabs;

    public TabsPagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager,
            @NonNull TabLayout tabs) {
        this.pager = pager;
        this.tabs = tabs;
    }

    /**
     * The swapped parameter order gives this overload a different signature from the first, so
     * both can exist.
     */
    public TabsPagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
            @NonNull ViewPager2 pager) {
        this.tabs = tabs;
        this.pager = pager;
    }

}
