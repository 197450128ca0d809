/*
 * Common parent of the detail list's holders, so an adapter can bind any of them with one model
 * type.
 */
package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.flight.viewmodel.FlightDetailBindingModel

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: FlightDetailBindingModel)
}
