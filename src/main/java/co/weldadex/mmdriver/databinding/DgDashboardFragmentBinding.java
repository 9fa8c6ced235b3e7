/*
 * Gives typed access to the dg_dashboard_fragment layout's TabLayout and ViewPager2 under a
 * LinearLayout root. inflate creates the view tree, and bind requires both views, failing with the
 * missing id's resource name otherwise.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.weldadex.mmdriver.R;

import com.google.android.material.tabs.TabLayout;

public final class DgDashboardFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayoutDg;

  @NonNull
  public final ViewPager2 viewPagerDg;

  /**
   * Private; instances come only from bind, once both views are found.
   */
  private DgDashboardFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayoutDg, @NonNull ViewPager2 viewPagerDg) {
    this.rootView = rootView;
    this.tabLayoutDg = tabLayoutDg;
    this.viewPagerDg = viewPagerDg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout's own root is returned, then attaches by hand if asked. With
    // attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.dg_dashboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgDashboardFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tabLayoutDg is tried first, so if both are absent only it is named. The LinearLayout cast of
    // the root comes after both lookups.
    missingId: {
      id = R.id.tabLayoutDg;
      TabLayout tabLayoutDg = rootView.findViewById(id);
      if (tabLayoutDg == null) {
        break missingId;
      }

      id = R.id.viewPagerDg;
      ViewPager2 viewPagerDg = rootView.findViewById(id);
      if (viewPagerDg == null) {
        break missingId;
      }

      return new DgDashboardFragmentBinding((LinearLayout) rootView, tabLayoutDg, viewPagerDg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
