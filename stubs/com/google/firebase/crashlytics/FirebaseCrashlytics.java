package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics, which no registry here serves: what the app reports goes to
 * the device log instead of a crash-reporting service.
 */
public final class FirebaseCrashlytics {
  private static final String TAG = "Crashlytics";
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void recordException(Throwable throwable) {
    Log.w(TAG, "non-fatal", throwable);
  }

  public void log(String message) {
    Log.i(TAG, message);
  }

  public void setUserId(String id) {
    Log.i(TAG, "user " + id);
  }

  public void setCustomKey(String key, String value) {
    Log.i(TAG, key + "=" + value);
  }
}
