/*
 * Sets up app-wide services when the process starts: Lokalise is initialised first, then the
 * dependency component is built, and translations are fetched last, after the non-release settings
 * are applied. Non-release builds put Lokalise in pre-release mode with logging and plant a Timber
 * debug tree. On API 19 and below, Google Play services updates the security provider and a
 * TLSv1.2 context is created, with any of the four caught failures printed rather than thrown.
 */
package co.weldadex.mmdriver

import android.os.Build

import app.BaseApplication

import app.security.RootDetector

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.lokalise.sdk.Lokalise

import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException

import javax.net.ssl.SSLContext

import app.di.AppComponent

import timber.log.Timber

class MmDriverApp : BaseApplication() {
    /**
     * Assigned in onCreate, so reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent.AppComponentImpl

    override fun onCreate() {
        super.onCreate()
        Lokalise.init(this, "YOUR_LOKALISE_SDK_TOKEN", "YOUR_LOKALISE_PROJECT_ID")
        appComponent = AppComponent.builder()
            .create(this)

        if (!RootDetector.isReleaseBuild()) {
            Lokalise.setPreRelease(true)
            Lokalise.logsEnabled = true

            Timber.plant(Timber.DebugTree())
        }
        Lokalise.updateTranslations()

        if (Build.VERSION.SDK_INT <= 19) {
            try {
                // Update the security provider and enable TLS 1.2 on older devices
                ProviderInstaller.installIfNeeded(applicationContext)
                SSLContext.getInstance("TLSv1.2").run {
                    init(null, null, null)
                    createSSLEngine()
                }
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            }
        }
    }
}
