package setup

/** Work the main screen runs before it joins its navigation; the app has none to do yet. */
object NavigationSetup {
    fun prepare() {
    }
}
