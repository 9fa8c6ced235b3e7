package app.di;

import android.content.Context;

/** What the app graph offers: AppComponent.AppComponentImpl, made through its Factory. */
public interface AppComponentApi {

  interface Factory {
    AppComponent.AppComponentImpl create(Context context);
  }
}
