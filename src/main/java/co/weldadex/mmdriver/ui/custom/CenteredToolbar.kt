/*
 * A toolbar that shows its title in its own TextView and keeps it horizontally centred. The init
 * block reads titleTextAppearance from the toolbar style, applies it to that view, adds the view
 * and moves any title set during construction into it. After that, setTitle writes to the view,
 * and each layout pass centres it again.
 */
package co.weldadex.mmdriver.ui.custom

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import co.weldadex.mmdriver.R

internal class CenteredToolbar(context: Context, attrs: AttributeSet?) : Toolbar(
    context, attrs, R.attr.toolbarStyle
) {
    /**
     * Created when the initialiser runs, after the parent constructor, which is why setTitle
     * checks it for null.
     */
    private val titleView: TextView = TextView(context)
    @Suppress("SENSELESS_COMPARISON")
    override fun setTitle(title: CharSequence) {
        // The parent constructor may call this before titleView is assigned
        if (titleView == null) {
            super.setTitle(title)
            return
        }
        titleView.text = title
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bot: Int) {
        super.onLayout(changed, left, top, right, bot)
        // Keep the title horizontally centred across the whole toolbar width
        titleView.x = (width - titleView.width) / 2.0f
    }

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, intArrayOf(R.attr.titleTextAppearance), R.attr.toolbarStyle, 0
        )
        // A result of 0 means no appearance was found, and the view keeps its default text style.
        val textAppearance: Int
        textAppearance = try {
            typedArray.getResourceId(0, 0)
        } finally {
            typedArray.recycle()
        }
        if (textAppearance > 0) {
            // API 23 and later take only the resource id; older versions need the context
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                titleView.setTextAppearance(textAppearance)
            } else {
                titleView.setTextAppearance(context, textAppearance)
            }
        }
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Move any title set during construction over to titleView
        if (title != null) {
            titleView.text = title
            // Clears the toolbar's own title so the text is shown only in titleView.
            super.setTitle(null)
        }
    }
}
