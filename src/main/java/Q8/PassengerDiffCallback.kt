package Q8

import androidx.recyclerview.widget.DiffUtil
import app.passenger.PassengerParam

internal class PassengerDiffCallback : DiffUtil.ItemCallback<PassengerParam>() {
    override fun areItemsTheSame(oldItem: PassengerParam, newItem: PassengerParam): Boolean {
        return oldItem.passenger.id == newItem.passenger.id
    }

    override fun areContentsTheSame(oldItem: PassengerParam, newItem: PassengerParam): Boolean {
        // Only isSylaVik is compared, so other changes to a passenger with the same id do not
        // rebind its row.
        return oldItem.isSylaVik == newItem.isSylaVik
    }
}
