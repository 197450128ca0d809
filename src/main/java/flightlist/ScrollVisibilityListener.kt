package flightlist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The ScrollVisibilityListener is a RecyclerView.OnScrollListener that determines the visibility of a
 * view based on the user's scroll position within the RecyclerView.
 */
abstract class ScrollVisibilityListener : RecyclerView.OnScrollListener() {

    private var pendingScrollDelta = 0
    private var totalScrollOffset = 0
    private var isVisible: Boolean = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val manager = recyclerView.layoutManager as LinearLayoutManager
        when {
            // When findFirstCompletelyVisibleItemPosition() returns 0 the view is shown whatever delta has built up, and the delta is
            // not reset.
            manager.findFirstCompletelyVisibleItemPosition() == 0 -> {
                if (!isVisible) {
                    onShow()
                    isVisible = true
                }
            }

            // The check runs before this callback's dy is added. For example, while visible, dy 15
            // then 10 makes the delta 25, and hiding happens on the next callback.
            pendingScrollDelta > 20 && isVisible -> {
                onHide()
                isVisible = false
                pendingScrollDelta = 0
            }

            pendingScrollDelta < -20 && !isVisible -> {
                onShow()
                isVisible = true
                pendingScrollDelta = 0
            }
        }
        // Only scrolling that would toggle the view accumulates: down while visible, up while
        // hidden.
        if (isVisible && dy > 0 || !isVisible && dy < 0) {
            pendingScrollDelta += dy
        }

        if (dy == 0) return
        // This is the sum of all vertical deltas, so it returns to 0 when the net scroll is back
        // at the start.
        totalScrollOffset += dy

        /**
         * a total offset back at zero means the list is at the top again
         */
        if (totalScrollOffset == 0) {
            onScrollReset()
        }
        onScrollOffsetChanged(totalScrollOffset)
    }

    /**
     * trigger when user scrolled to the top of the list
     */
    abstract fun onScrollReset()

    /**
     * trigger when the Visibility changed to visible
     */
    abstract fun onShow()

    /**
     * trigger when the visibility changed to hide
     */
    abstract fun onHide()

    /**
     * trigger every time which dy is not equal to `0`
     */
    abstract fun onScrollOffsetChanged(offset: Int)


    companion object {
        const val DEFAULT_SCROLL_STEP = 8
    }
}
