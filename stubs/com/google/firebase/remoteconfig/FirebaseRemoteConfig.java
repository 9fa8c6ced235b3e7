package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config, which no registry here serves. The "server" is this
 * machine's settings: a fetch reads every system property named remoteconfig.KEY as the remote
 * value of KEY, and activating makes the fetched values win over the defaults. Unknown keys read
 * as "" and 0, as in Firebase.
 */
public final class FirebaseRemoteConfig {
  private static final String PROPERTY_PREFIX = "remoteconfig.";

  private static FirebaseRemoteConfig instance;

  private final Map<String, String> defaults = new HashMap<>();
  private final Map<String, String> active = new HashMap<>();

  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  /** The settings throttle fetches from a remote server; reading this machine's settings needs none. */
  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    return Tasks.forResult(null);
  }

  public Task<Void> setDefaultsAsync(Map<String, Object> values) {
    synchronized (this) {
      defaults.clear();
      for (Map.Entry<String, Object> entry : values.entrySet()) {
        Object value = entry.getValue();
        defaults.put(entry.getKey(),
            value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
      }
    }
    return Tasks.forResult(null);
  }

  /** Fetches the settings and makes them the active values; true when values changed. */
  public synchronized Task<Boolean> fetchAndActivate() {
    Map<String, String> fetched = new HashMap<>();
    for (String name : System.getProperties().stringPropertyNames()) {
      if (name.startsWith(PROPERTY_PREFIX)) {
        fetched.put(name.substring(PROPERTY_PREFIX.length()), System.getProperty(name));
      }
    }
    boolean changed = !fetched.equals(active);
    active.clear();
    active.putAll(fetched);
    return Tasks.forResult(changed);
  }

  public synchronized String getString(String key) {
    String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
    return value == null ? "" : value;
  }

  public long getLong(String key) {
    try {
      return Long.parseLong(getString(key).trim());
    } catch (NumberFormatException e) {
      return 0L;
    }
  }
}
