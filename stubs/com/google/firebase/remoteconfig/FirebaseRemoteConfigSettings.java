package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's fetch settings (Firebase Remote Config is not served here). */
public final class FirebaseRemoteConfigSettings {
  private final long minimumFetchIntervalInSeconds;
  private final long fetchTimeoutInSeconds;

  private FirebaseRemoteConfigSettings(Builder builder) {
    minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
  }

  public long getMinimumFetchIntervalInSeconds() {
    return minimumFetchIntervalInSeconds;
  }

  public static final class Builder {
    private long minimumFetchIntervalInSeconds = 43200L;
    private long fetchTimeoutInSeconds = 60L;

    public Builder setMinimumFetchIntervalInSeconds(long seconds) {
      minimumFetchIntervalInSeconds = seconds;
      return this;
    }

    public Builder setFetchTimeoutInSeconds(long seconds) {
      fetchTimeoutInSeconds = seconds;
      return this;
    }

    public FirebaseRemoteConfigSettings build() {
      return new FirebaseRemoteConfigSettings(this);
    }
  }
}
