/*
 * Shows, in a full-width dialog, the list of pattern and example pairs stored for a country code.
 * formatsByCountry maps each code to its pairs. onCreate binds the layout, failing with the first
 * missing view's id, names the country in a header, and hands that country's pairs to an
 * ExampleAdapter on a vertical RecyclerView. A code with no entry gets the fallback header and an
 * empty list.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import co.weldadex.mmdriver.R

import adapters.ExampleAdapter

import app.ui.binding.VehicleFormatBinding

/**
 * countryCode picks both the header name and the list, and it is matched exactly, so its case must
 * match the map keys.
 */
class VehicleFormatDialog(
    context: Context,
    private val countryCode: String,
) : Dialog(context) {
    lateinit var binding: VehicleFormatBinding

    /**
     * Each code maps to an ordered list of pairs, with the pattern first and the example second.
     * No key exists for the Singapore fallback, so every code outside these five gets an empty
     * list.
     */
    private val formatsByCountry = mapOf(
        "id" to listOf(
            "LNNNNL" to "A1234B",
            "LNNNNLL" to "A1234CD",
            "LNNNNLLL" to "A1234BCD",
            "LLNNNNL" to "AB2222C",
            "LLNNNNLL" to "AB2222CD",
            "LLNNNNLLL" to "AB2222BCD",
            "LLLNNNNL" to "ABC1234C",
            "LLLNNNNLL" to "ABC1234DE",
            "LLLNNNNLLL" to "ABC1234CDE"
        ),
        "ph" to listOf(
            "LLLNNN" to "ABC123",
            "LLLNNNN" to "ABC1234"
        ),
        "my" to listOf(
            "LLLNNNN" to "ABC1234",
            "LLNNNNL" to "AB1234C",
            "LLLNNN" to "ABC123",
            "LLLN" to "ABC1",
            "LLLNN" to "ABC12",
            "LLN" to "AB1",
            "LLNN" to "AB12",
            "LLNNN" to "AB123",
            "LLNNNN" to "AB1234"
        ),
        "vn" to listOf(
            "NNLNNNN" to "12A3456",
            "NNLNNNNN" to "12A34567",
            "NNLLNNNN" to "12AB3456",
            "NNLLNNNNN" to "12AB34567"
        ),
        "th" to listOf(
            "LLNNN" to "คก123",
            "LLNNNN" to "คก1234",
            "NLLNNN" to "1คก234",
            "NLLNNNN" to "1คก2345",
            "NNNNNN" to "123456"
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        val view = this.layoutInflater.inflate(R.layout.dialog_vehicle_format, null, false)
        // Bind the layout's views; a missing one is reported by its resource name.
        var bound: VehicleFormatBinding? = null
        var missingId = R.id.action_btn
        val actionBtn = ViewBindings.findChildViewById<Button>(view, missingId)
        if (actionBtn != null) {
            missingId = R.id.country_txt
            val countryTxt = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (countryTxt != null) {
                missingId = R.id.example_txt
                // Several views are only checked for presence and then dropped; the binding
                // receives just five of them.
                if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                    missingId = R.id.format_letter_txt
                    if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                        missingId = R.id.format_rv
                        val formatRv = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                        if (formatRv != null) {
                            // This id comes from the com.lokalise.sdk R class rather than the
                            // app's own R.
                            missingId = com.lokalise.sdk.R.id.guideline
                            if (ViewBindings.findChildViewById<Guideline>(view, missingId) != null) {
                                missingId = R.id.message_txt
                                val messageTxt = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (messageTxt != null) {
                                    missingId = R.id.requirement_txt
                                    if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                        missingId = R.id.title_txt
                                        if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                            bound = VehicleFormatBinding(
                                                view as ConstraintLayout, actionBtn, countryTxt, formatRv, messageTxt
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (bound == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        this.binding = bound
        super.onCreate(savedInstanceState)
        // Always cancelable here, unlike OneButtonDialog, where the caller decides.
        this.setCancelable(true)
        this.setContentView(binding.root)

        binding.button.setOnClickListener {
            this.dismiss()
        }
        // Any code other than the five listed, including an uppercase or empty one, is shown as
        // Singapore.
        binding.country.text = when (countryCode) {
            "id" -> "Indonesia"
            "my" -> "Malaysia"
            "th" -> "Thailand"
            "vn" -> "Vietnam"
            "ph" -> "Philippines"
            else -> "Singapore"
        }

        // If the dialog has no window or attributes, the default size stays.
        val dialogWindow = this.window
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes
            if (lp != null) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                // Assigning attributes back is what applies the new width and height to the
                // window.
                window?.attributes = lp
            }
        }

        // The message is a fixed string resource and does not depend on the country.
        binding.message.text = context.getString(R.string.acceptable_vehicle_formats)

        val adapter = ExampleAdapter()
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        binding.formatRv.layoutManager = mLayoutManager
        // An unmatched code yields an empty list rather than null, so the adapter always receives
        // a list.
        val formats = formatsByCountry[countryCode] ?: emptyList()
        adapter.items = formats
        adapter.notifyDataSetChanged()
        // The adapter is attached after it is filled, so the RecyclerView reads the full list on
        // its first layout.
        binding.formatRv.adapter = adapter
    }
}
