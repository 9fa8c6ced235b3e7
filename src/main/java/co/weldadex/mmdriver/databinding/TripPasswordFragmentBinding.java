/*
 * Gives typed access to the views of the trip_password_fragment layout: the toolbar and app bar,
 * the texts, the two images and eight EditText boxes. inflate inflates the layout, attaches it to
 * the parent if asked, and passes the root to bind. bind resolves all twenty fields once, in a
 * fixed order, and builds the instance only if every lookup succeeds; otherwise it throws and
 * names the first ID it could not find. All fields are final, so a binding stays tied to the view
 * tree it was built from.
 */
package co.weldadex.mmdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.weldadex.mmdriver.R;
import co.weldadex.mmdriver.ui.custom.CenteredToolbar;

import com.google.android.material.appbar.AppBarLayout;

public final class TripPasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView incorrectPassword;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  /**
   * Not found by ID: bind assigns the root view itself, so this field is the same ConstraintLayout
   * that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final EditText pwdBox1;

  @NonNull
  public final EditText pwdBox2;

  @NonNull
  public final EditText pwdBox3;

  @NonNull
  public final EditText pwdBox4;

  @NonNull
  public final EditText pwdBox5;

  @NonNull
  public final EditText pwdBox6;

  @NonNull
  public final EditText pwdBox7;

  @NonNull
  public final EditText pwdBox8;

  /**
   * findViewById is generic, so a view with this ID that is not a CenteredToolbar throws
   * ClassCastException at the assignment in bind rather than returning null.
   */
  @NonNull
  public final CenteredToolbar tripPasswordToolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvMissingCount;

  @NonNull
  public final TextView tvPendingCount;

  /**
   * Private, so callers cannot build a binding with null views; bind is its only caller.
   */
  private TripPasswordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView description,
      @NonNull TextView incorrectPassword, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ConstraintLayout mainContent, @NonNull EditText pwdBox1, @NonNull EditText pwdBox2,
      @NonNull EditText pwdBox3, @NonNull EditText pwdBox4, @NonNull EditText pwdBox5,
      @NonNull EditText pwdBox6, @NonNull EditText pwdBox7, @NonNull EditText pwdBox8,
      @NonNull CenteredToolbar tripPasswordToolbar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvMissingCount, @NonNull TextView tvPendingCount) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.description = description;
    this.incorrectPassword = incorrectPassword;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.mainContent = mainContent;
    this.pwdBox1 = pwdBox1;
    this.pwdBox2 = pwdBox2;
    this.pwdBox3 = pwdBox3;
    this.pwdBox4 = pwdBox4;
    this.pwdBox5 = pwdBox5;
    this.pwdBox6 = pwdBox6;
    this.pwdBox7 = pwdBox7;
    this.pwdBox8 = pwdBox8;
    this.tripPasswordToolbar = tripPasswordToolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvMissingCount = tvMissingCount;
    this.tvPendingCount = tvPendingCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and not attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false keeps the return value the inflated root; with true the inflater would return
    // the parent, and bind would run on the wrong view.
    View root = inflater.inflate(R.layout.trip_password_fragment, parent, false);
    // A true attachToRoot calls addView on parent, so parent must not be null in that case.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripPasswordFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // Each lookup stores its ID in id before searching; a failed lookup breaks out of this block
    // with id still naming the view that was missing, and the code below reports it.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.incorrect_password;
      TextView incorrectPassword = rootView.findViewById(id);
      if (incorrectPassword == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException before
      // any later lookup runs.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      // The eight boxes are checked in order 1 to 8, so if boxes 3 and 6 are both missing, the
      // exception names only pwdBox3.
      id = R.id.pwdBox1;
      EditText pwdBox1 = rootView.findViewById(id);
      if (pwdBox1 == null) {
        break missingId;
      }

      id = R.id.pwdBox2;
      EditText pwdBox2 = rootView.findViewById(id);
      if (pwdBox2 == null) {
        break missingId;
      }

      id = R.id.pwdBox3;
      EditText pwdBox3 = rootView.findViewById(id);
      if (pwdBox3 == null) {
        break missingId;
      }

      id = R.id.pwdBox4;
      EditText pwdBox4 = rootView.findViewById(id);
      if (pwdBox4 == null) {
        break missingId;
      }

      id = R.id.pwdBox5;
      EditText pwdBox5 = rootView.findViewById(id);
      if (pwdBox5 == null) {
        break missingId;
      }

      id = R.id.pwdBox6;
      EditText pwdBox6 = rootView.findViewById(id);
      if (pwdBox6 == null) {
        break missingId;
      }

      id = R.id.pwdBox7;
      EditText pwdBox7 = rootView.findViewById(id);
      if (pwdBox7 == null) {
        break missingId;
      }

      id = R.id.pwdBox8;
      EditText pwdBox8 = rootView.findViewById(id);
      if (pwdBox8 == null) {
        break missingId;
      }

      id = R.id.trip_password_toolbar;
      CenteredToolbar tripPasswordToolbar = rootView.findViewById(id);
      if (tripPasswordToolbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvMissingCount;
      TextView tvMissingCount = rootView.findViewById(id);
      if (tvMissingCount == null) {
        break missingId;
      }

      id = R.id.tvPendingCount;
      TextView tvPendingCount = rootView.findViewById(id);
      if (tvPendingCount == null) {
        break missingId;
      }

      return new TripPasswordFragmentBinding((ConstraintLayout) rootView, appbar, description,
          incorrectPassword, iv1, iv2, mainContent, pwdBox1, pwdBox2, pwdBox3, pwdBox4, pwdBox5,
          pwdBox6, pwdBox7, pwdBox8, tripPasswordToolbar, tv1, tv2, tv3, tvMissingCount,
          tvPendingCount);
    }
    // getResourceName gives the package, type and entry, for example
    // co.weldadex.mmdriver:id/tvPendingCount when that lookup failed last.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
