/*
 * Offers heuristic checks based on Build fields and the file system. Root is detected through
 * test-keys build tags, known su paths or a which lookup. Emulators are detected by fingerprint,
 * model, manufacturer, brand and product strings. There is also a model allowlist and a Huawei
 * brand check. Every call reads the device state anew.
 */
package co.weldadex.mmdriver.commons.utils

import android.os.Build
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

object DeviceUtil {

    fun isDeviceRooted(): Boolean {
        // Short-circuits left to right, so the process spawn in method 3 runs only when the
        // cheaper checks find nothing.
        return checkRootMethod1() || checkRootMethod2() || checkRootMethod3()
    }

    private fun checkRootMethod1(): Boolean {
        val buildTags = Build.TAGS
        return buildTags.contains("test-keys")
    }

    private fun checkRootMethod2(): Boolean {
        val paths = listOf(
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su"
        )
        paths.forEach {
            if (File(it).exists()) return true
        }
        return false
    }

    private fun checkRootMethod3(): Boolean {
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            // Any output line means which located su; no output or an exec failure yields false.
            BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
        } catch (e: Exception) {
            false
        } finally {
            // Destroyed in finally so the child process ends whether reading succeeded or threw.
            process?.destroy()
        }
    }

    fun isEmulator(): Boolean {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk" == Build.PRODUCT
    }

    fun isWhitelisted(): Boolean {
        val whiteListedDevice = mutableListOf("C72", "K7")
        "".split(",").let {
            whiteListedDevice.addAll(it)
        }
        return whiteListedDevice
                .filter {
                    it.isNotEmpty()
                }
                .any { device ->
                    Build.MODEL.contains(device, true)
                }
    }

    fun isHuaweiDevice(): Boolean {
        return Build.BRAND.contains("huawei", true)
                || Build.MANUFACTURER.contains("huawei", true)
    }

}
