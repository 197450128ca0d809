package app.common.observable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class SkipLastItemDecoration(context: Context) : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {

  // No divider after the last item
  override fun getItemOffsets(
    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
  ) {
    // Every item keeps the offsets computed by the parent class except the one whose adapter position
    // equals state.itemCount - 1.
    if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
      outRect.setEmpty()
    } else {
      super.getItemOffsets(outRect, view, parent, state)
    }
  }

  // The parent class draws under every child whatever its offsets, so the last one is skipped here
  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val divider = drawable ?: return
    val bounds = Rect()
    for (child in parent.children) {
      if (parent.getChildAdapterPosition(child) == state.itemCount - 1) continue
      parent.getDecoratedBoundsWithMargins(child, bounds)
      val bottom = bounds.bottom + Math.round(child.translationY)
      divider.setBounds(parent.paddingLeft, bottom - divider.intrinsicHeight, parent.width - parent.paddingRight, bottom)
      divider.draw(c)
    }
  }
}
