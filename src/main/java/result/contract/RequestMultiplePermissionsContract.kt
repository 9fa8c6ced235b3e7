/*
 * Requests several runtime permissions and reports a map from permission name to granted flag.
 * createSynchronousResult answers without launching when the input is empty or every permission is
 * already held. Otherwise it returns null, and the Intent from createIntent must be launched.
 * parseResult rebuilds the map from the names and grant codes in the returned Intent.
 */
package result.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

class RequestMultiplePermissionsContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun createSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): ActivityResultContract.ContractResult<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return ActivityResultContract.ContractResult(emptyMap())
        }
        var allGranted = true
        for (permission in input) {
            // 0 is PackageManager.PERMISSION_GRANTED; the first permission not held ends the
            // check.
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                allGranted = false
                break
            }
        }
        if (allGranted) {
            val mapCapacity: Int = utils.LocalizationUtils.mapCapacity(input.size)
            // Capacity never drops below 16. The map keeps input order, and a permission listed
            // twice appears once.
            val capacity = maxOf(mapCapacity, 16)
            val destination = LinkedHashMap<String, Boolean>(capacity)
            for (permission in input) {
                destination.put(permission, true)
            }
            return ActivityResultContract.ContractResult<Map<String, Boolean>>(destination)
        }
        return null
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        var result: Map<String, Boolean> = emptyMap()
        // -1 is Activity.RESULT_OK; any other code, or a missing Intent, gives an empty map.
        if (resultCode != -1 || intent == null) {
            return result
        }
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) {
            return result
        }
        val granted = ArrayList<Boolean>(grantResults.size)
        for (grantResult in grantResults) {
            // A grant code of 0 counts as granted; every other code counts as denied.
            granted.add(grantResult == 0)
        }
        val names = ArrayList<String>()
        for (s in permissions) {
            // Null entries in the name array are dropped before pairing.
            if (s != null) {
                names.add(s)
            }
        }

        // Pairs each permission with its grant flag, up to the shorter of the two lists.
        val nameIterator = names.iterator()
        val grantedIterator = granted.iterator()
        val pairs = ArrayList<Pair<String, Boolean>>(minOf(names.size, granted.size))
        while (nameIterator.hasNext() && grantedIterator.hasNext()) {
            val name: String = nameIterator.next()
            val isGranted: Boolean = grantedIterator.next()
            pairs.add(Pair(name, isGranted))
        }
        // toMap keeps the last flag for a repeated name. For example, names [A, B, C] with codes
        // [0, -1] give {A=true, B=false}, and C is dropped.
        result = pairs.toMap()
        return result
    }
}
