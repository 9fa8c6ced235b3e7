/*
 * Submits the safety check when its view is clicked. It closes the keyboard, turns the drawn
 * signature into a JPEG data URI and splits the checklist items from the navigation args into
 * checked and unchecked ids. It then builds one submission request and observes a new
 * SubmitSafetyCheckCoroutine for that trip. Loading shows the submit spinner, an error clears it
 * and shows the message, and success navigates to trip detail.
 */
package safetycheck

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.ui.invokeSafely
import co.weldadex.mmdriver.commons.model.request.TripSafetyCheckSubmissionRequest
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageThreeFragment
import java.io.ByteArrayOutputStream

class SubmitClickHandler(private val fragment: SafetyCheckPageThreeFragment) : (View) -> Unit {
    override fun invoke(it: View) {

        // close keyboard
        val imm: InputMethodManager =
            fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(fragment.requireView().rootView.windowToken, 0)

        val binding = fragment.binding
        val signatureBitmap = binding.signaturePad.signatureBitmap

        val trip = fragment.args.trip
        // Both lists come from the same array with opposite filters, so every item id lands in
        // exactly one of them.
        val checkedItems = fragment.args.safetyCheckItems.filter { a -> a.isChecked }.map { i -> i.id }
        val uncheckedItems = fragment.args.safetyCheckItems.filter { a -> !a.isChecked }.map { i -> i.id }
        val checkBoxes = binding.changeVehicleRadio.isChecked
        val byteArrayOutputStream = ByteArrayOutputStream()

        signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)
        val signatureByteArray: ByteArray = byteArrayOutputStream.toByteArray()

        // Base64.DEFAULT wraps its output with line breaks, so they are stripped to leave one
        // unbroken string for the data URI.
        val encodedSignature = Base64.encodeToString(signatureByteArray, Base64.DEFAULT)
            .replace("\n", "")

        val request = TripSafetyCheckSubmissionRequest(
            fragment.args.vehicleNumber,
            fragment.args.odometer,
            binding.approverNameEt.text.toString(),
            checkedItems,
            uncheckedItems,
            "data:image/jpeg;base64,$encodedSignature",
            fragment.viewModel.otherIssues,
            checkBoxes,
            fragment.args.truckTypeId
        )

        fragment.viewModel.run {
            // this bit does the submit via the repo
            SubmitSafetyCheckCoroutine(this, trip.id, request).liveData.observe(fragment.viewLifecycleOwner) { resource ->
                when (resource.status) {
                    // The success path does not clear the loading state.
                    Status.SUCCESS -> fragment.findNavController()
                        .invokeSafely(ActionToTripDetail(trip, fragment.args.isDeparting))
                    // An error logs the message, re-enables submitting by clearing the loading
                    // state and shows the message as a long toast.
                    Status.ERROR -> {
                        Log.e("SafetyCheckPage3", resource.message ?: "")
                        fragment.setSubmitLoading(false)
                        Toast.makeText(fragment.requireContext(), resource.message, Toast.LENGTH_LONG).show()
                    }
                    Status.LOADING -> fragment.setSubmitLoading(true)
                }
            }
        }


    }
}
