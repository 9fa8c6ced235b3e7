/*
 * Lists requirement and example text pairs, building each row's view binding by hand from an
 * inflated layout and failing fast if a child view is absent.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ExampleItemBinding
import co.weldadex.mmdriver.R

class ExampleAdapter : RecyclerView.Adapter<ExampleAdapter.ViewHolder>() {

    /**
     * Each pair holds the requirement first and the example second; assigning a new list does not
     * notify the adapter.
     */
    var items = listOf<Pair<String, String>>()

    class ViewHolder(val binding: ExampleItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dialog_vehicle_format_item, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.example_txt
        // Children are looked up in a fixed order, and missingId is advanced just before each
        // lookup so it names the first view that was not found.
        val exampleTxt = ViewBindings.findChildViewById<TextView>(view, R.id.example_txt)
        if (exampleTxt != null) {
            // The guideline id is resolved from the com.lokalise.sdk resource class rather than
            // the app's own R.
            missingId = com.lokalise.sdk.R.id.guideline
            val guideline = ViewBindings.findChildViewById<Guideline>(view, com.lokalise.sdk.R.id.guideline)
            if (guideline != null) {
                missingId = R.id.requirement_txt
                val requirementTxt = ViewBindings.findChildViewById<TextView>(view, R.id.requirement_txt)
                if (requirementTxt != null) {
                    return ViewHolder(
                        ExampleItemBinding(view as ConstraintLayout, exampleTxt, guideline, requirementTxt, 2)
                    )
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId goes into the
        // exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (requirement, example) = items[position]
        with(holder.binding) {
            requirementTxt.text = requirement
            exampleTxt.text = example
        }
    }

    override fun getItemCount(): Int = items.size
}
