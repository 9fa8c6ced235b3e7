/*
 * Wraps the history_fragment layout: a LinearLayout root holding two RecyclerViews, a FrameLayout,
 * a SwipeRefreshLayout and a TextView. inflate creates the tree and passes its root to bind. bind
 * must find all five children by id before it builds the holder; the first absent one stops the
 * search and produces a NullPointerException naming it.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;

public final class HistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both lists are plain RecyclerViews, and each needs its own adapter and layout manager set
   * before it shows rows.
   */
  @NonNull
  public final RecyclerView listViewCompletedTrips;

  @NonNull
  public final RecyclerView listViewIncompleteTrips;

  @NonNull
  public final FrameLayout separator;

  /**
   * A SwipeRefreshLayout keeps showing its spinner until setRefreshing(false) is called on it.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView tvIncompleteTrips;

  private HistoryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listViewCompletedTrips,
      @NonNull RecyclerView listViewIncompleteTrips, @NonNull FrameLayout separator,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView tvIncompleteTrips) {
    this.rootView = rootView;
    this.listViewCompletedTrips = listViewCompletedTrips;
    this.listViewIncompleteTrips = listViewIncompleteTrips;
    this.separator = separator;
    this.swiperefresh = swiperefresh;
    this.tvIncompleteTrips = tvIncompleteTrips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the returned View is the LinearLayout root, not parent; parent
    // only informs the root's layout params.
    View root = inflater.inflate(R.layout.history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Search order is listViewCompletedTrips, listViewIncompleteTrips, separator, swiperefresh,
    // tvIncompleteTrips. findViewById checks the root and all its descendants, so children are
    // found at any nesting depth.
    missingId: {
      id = R.id.listViewCompletedTrips;
      RecyclerView listViewCompletedTrips = rootView.findViewById(id);
      if (listViewCompletedTrips == null) {
        break missingId;
      }

      id = R.id.listViewIncompleteTrips;
      RecyclerView listViewIncompleteTrips = rootView.findViewById(id);
      if (listViewIncompleteTrips == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = rootView.findViewById(id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.tvIncompleteTrips;
      TextView tvIncompleteTrips = rootView.findViewById(id);
      if (tvIncompleteTrips == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new HistoryFragmentBinding((LinearLayout) rootView, listViewCompletedTrips,
          listViewIncompleteTrips, separator, swiperefresh, tvIncompleteTrips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
