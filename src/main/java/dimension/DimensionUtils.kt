package dimension

import android.content.Context
import kotlin.math.roundToInt

object DimensionUtils {
    /** Density-independent pixels to this screen's pixels, rounded. */
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
