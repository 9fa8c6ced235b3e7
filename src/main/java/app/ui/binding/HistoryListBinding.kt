package app.ui.binding

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The views of history_fragment that HistoryFragment uses: the root, the refresh layout
 * (contentView) and the trip list inside it (labelView).
 */
class HistoryListBinding(
    val root: LinearLayout,
    val contentView: SwipeRefreshLayout,
    val labelView: RecyclerView
)
