package adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class HintSpinnerAdapter(context: Context, list: ArrayList<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, list) {

    // The item at this position is the hint and is hidden in the drop-down list
    val hintPosition = 0

    /**
     * getView is not overridden, so the closed spinner can still show the hint. Only its drop-down
     * row is replaced by a GONE view that takes no space.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return if (position == hintPosition) {
            TextView(context).apply {
                visibility = View.GONE
            }
        } else {
            // Passing null instead of convertView keeps a recycled hidden hint view from being
            // reused for a real item.
            super.getDropDownView(position, null, parent)
        }
    }
}
