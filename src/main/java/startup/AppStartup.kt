package startup

/** Work the splash screen runs before its window is set up; the app has none to do yet. */
object AppStartup {
    fun prepare() {
    }
}
