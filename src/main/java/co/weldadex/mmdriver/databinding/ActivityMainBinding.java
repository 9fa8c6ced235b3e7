/*
 * Keeps the main activity's views: the drawer with its navigation view, the host that shows each
 * screen, and a loading overlay with the group that shows or hides the loading views. The
 * constructor stores what it is given, and getRoot returns the root drawer.
 */
package co.weldadex.mmdriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

/**
 * Binds activity_main. The root is the DrawerLayout, which is also the drawer.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawer;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references together, so the
   * loading views are shown or hidden with one call on it.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final View loadingOverlay;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavigationView navView;

  public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull Group loadingGroup, @NonNull View loadingOverlay,
      @NonNull FragmentContainerView navHostFragment, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.loadingGroup = loadingGroup;
    this.loadingOverlay = loadingOverlay;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }
}
