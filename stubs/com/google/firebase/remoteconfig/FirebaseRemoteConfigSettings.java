package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's fetch settings (Firebase Remote Config is not served here). */
public final class FirebaseRemoteConfigSettings {
  private FirebaseRemoteConfigSettings() {
  }

  /** The stand-in reads this machine's settings, so fetch intervals and timeouts don't apply. */
  public static final class Builder {
    public Builder setMinimumFetchIntervalInSeconds(long seconds) {
      return this;
    }

    public Builder setFetchTimeoutInSeconds(long seconds) {
      return this;
    }

    public FirebaseRemoteConfigSettings build() {
      return new FirebaseRemoteConfigSettings();
    }
  }
}
