/*
 * Gives typed access to the views of the discrepancy_scan_fragment layout: a Button, a TabLayout,
 * a TextView and a ViewPager2 under a LinearLayout root. inflate builds the tree and hands its
 * root to bind, which checks the four ids in order and either returns the binding or throws,
 * naming the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.weldadex.mmdriver.R;

import com.google.android.material.tabs.TabLayout;

public final class DiscrepancyScanFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * The TabLayout and ViewPager2 are bound as separate fields; bind itself does not link them.
   */
  @NonNull
  public final TabLayout tabLayoutDiscrepancy;

  @NonNull
  public final TextView textViewDiscrepancyMessage;

  @NonNull
  public final ViewPager2 viewPager2;

  private DiscrepancyScanFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull TabLayout tabLayoutDiscrepancy,
      @NonNull TextView textViewDiscrepancyMessage, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tabLayoutDiscrepancy = tabLayoutDiscrepancy;
    this.textViewDiscrepancyMessage = textViewDiscrepancyMessage;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscrepancyScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied against a container and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscrepancyScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attachToRoot is false. addView then
    // attaches it on request, for which parent must be non-null.
    View root = inflater.inflate(R.layout.discrepancy_scan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscrepancyScanFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tabLayoutDiscrepancy;
      TabLayout tabLayoutDiscrepancy = rootView.findViewById(id);
      if (tabLayoutDiscrepancy == null) {
        break missingId;
      }

      id = R.id.textViewDiscrepancyMessage;
      TextView textViewDiscrepancyMessage = rootView.findViewById(id);
      if (textViewDiscrepancyMessage == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Casting to LinearLayout comes after all four lookups, so a different root type shows as
      // ClassCastException, not as a missing id.
      return new DiscrepancyScanFragmentBinding((LinearLayout) rootView, btnConfirm,
          tabLayoutDiscrepancy, textViewDiscrepancyMessage, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
