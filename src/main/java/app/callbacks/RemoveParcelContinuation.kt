package app.callbacks

import android.util.Log
import androidx.lifecycle.LiveDataScope

// Removes every scanned parcel with the given scan value and emits whether it worked.
class RemoveParcelContinuation(
    private val viewModel: DgSignOffViewModel,
    private val scanValue: String
) : suspend (LiveDataScope<Boolean>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Boolean>) {
        try {
            val scannedParcels = viewModel.scans
            // filter builds a new list, so every parcel with this scan value goes. A null value
            // makes this throw, and the catch emits false.
            scannedParcels.value = scannedParcels.value!!.filter { it.scanValue != scanValue }.toMutableList()
            scope.emit(true)
        } catch (e: Exception) {
            Log.e("Parcel Scan remove", e.message ?: "Unknown Error")
            scope.emit(false)
        }
    }
}
