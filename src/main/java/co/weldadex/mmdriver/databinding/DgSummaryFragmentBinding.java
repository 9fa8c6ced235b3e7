/*
 * Binds the dg_summary_fragment layout into typed fields, including a RecyclerView and the nested
 * StandardAppBarBinding of an included toolbar. Both inflate overloads build the tree and pass its
 * root to bind. bind resolves seven ids in order, binds the include as soon as it is found, and
 * throws with the name of the first id that is missing.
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
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

public final class DgSummaryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Holds the nested binding made from the included view, not the view itself.
   */
  @NonNull
  public final StandardAppBarBinding includeToolbar;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvDgParcels;

  @NonNull
  public final TextView tvParcelNumber;

  @NonNull
  public final TextView tvPlaceholder;

  private DgSummaryFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull StandardAppBarBinding includeToolbar, @NonNull LinearLayout layoutFooter,
      @NonNull View line, @NonNull RecyclerView rvDgParcels, @NonNull TextView tvParcelNumber,
      @NonNull TextView tvPlaceholder) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.includeToolbar = includeToolbar;
    this.layoutFooter = layoutFooter;
    this.line = line;
    this.rvDgParcels = rvDgParcels;
    this.tvParcelNumber = tvParcelNumber;
    this.tvPlaceholder = tvPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's root. addView attaches it
    // only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dg_summary_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgSummaryFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Looked up as a plain View because its contents are bound separately below.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested binding is created right away, before layoutFooter and the rest are checked, so
      // any exception from StandardAppBarBinding.bind comes ahead of a missing-view report for
      // those later ids.
      StandardAppBarBinding binding_includeToolbar = StandardAppBarBinding.bind(includeToolbar);

      id = R.id.layoutFooter;
      LinearLayout layoutFooter = rootView.findViewById(id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rvDgParcels;
      RecyclerView rvDgParcels = rootView.findViewById(id);
      if (rvDgParcels == null) {
        break missingId;
      }

      id = R.id.tvParcelNumber;
      TextView tvParcelNumber = rootView.findViewById(id);
      if (tvParcelNumber == null) {
        break missingId;
      }

      id = R.id.tvPlaceholder;
      TextView tvPlaceholder = rootView.findViewById(id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all seven children were found.
      return new DgSummaryFragmentBinding((ConstraintLayout) rootView, btnConfirm,
          binding_includeToolbar, layoutFooter, line, rvDgParcels, tvParcelNumber, tvPlaceholder);
    }
    // id still holds the lookup that failed, for example R.id.tvPlaceholder when only that view is
    // absent, which gives a name like <package>:id/tvPlaceholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
