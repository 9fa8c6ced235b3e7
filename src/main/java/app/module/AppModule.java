package app.module;

/** The module the app graph is built with; AppComponent holds its bindings. */
public final class AppModule {
}
