/*
 * Splash steps are reported as four callbacks that take no arguments and return nothing.
 */
package unnamed

/** What SdkInitManager reports to the splash screen. */
interface SplashInitCallback {
    fun onShowAgreement()
    fun onReadyToStart()
    fun onInitialized()
    fun onLaunchEvent()
}
