package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding (the Android Gradle plugin's view binding runtime, which no
 * registry here serves): a binding hands out its root view.
 */
public interface ViewBinding {
  View getRoot();
}
