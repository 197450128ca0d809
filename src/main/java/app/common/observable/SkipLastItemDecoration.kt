package app.common.observable

import android.content.Context
import android.graphics.Rect
import android.view.View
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
}
