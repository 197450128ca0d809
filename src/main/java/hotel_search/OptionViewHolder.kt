/*
 * Base view holder whose bind takes an item value and its adapter position.
 */
package hotel_search

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal abstract class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(data: Int,position:Int)

}
