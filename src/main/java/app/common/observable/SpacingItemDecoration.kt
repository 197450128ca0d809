package app.common.observable

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
  private val left: Int = 0,
  private val top: Int = 0,
  private val right: Int = 0,
  private val bottom: Int = 0
) : RecyclerView.ItemDecoration() {
  // The first item gets no top spacing
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    // Left, right and bottom apply to every item. Top is assigned only where the adapter position is not 0.
    if (parent.getChildAdapterPosition(view) != 0) outRect.top = top
    outRect.left = left
    outRect.right = right
    outRect.bottom = bottom
  }
}
