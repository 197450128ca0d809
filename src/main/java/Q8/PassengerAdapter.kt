/*
 * Shows passengers as a checkable list in which at most one can be marked through isSylaVik. Each
 * row's bind fills the title, subtitle and checked state, then wires its clicks; a checkbox click
 * rebuilds the whole list with the new mark and submits it, so ListAdapter diffs it and rebinds
 * the changed rows, while findSelectedPassenger reads the mark back from currentList.
 */
package Q8

import model.PaxType
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.strings.ResourceIdsPrimary
import app.passenger.PassengerParam
import app.nordavio.databinding2.CheckableItemBinding
import ui.helpers.getString2

class PassengerAdapter(
) : ListAdapter<PassengerParam, PassengerAdapter.PassengerViewHolder>(PassengerDiffCallback()) {

    /**
     * Returns the first marked passenger, or null when none is marked or the list is empty.
     */
    fun findSelectedPassenger(): PassengerParam? = currentList.find { it.isSylaVik }

    inner class PassengerViewHolder(
        private val binding: CheckableItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val context: Context = binding.root.context

        fun bind(passenger: PassengerParam) {
            bindPassengerInfo(passenger)
            bindClickListeners(passenger)
            // Applies the bound values now rather than on the next frame, so a recycled row does
            // not briefly show the previous passenger's checked state.
            binding.executePendingBindings()
        }

        /**
         * The checkbox has already toggled when this runs, so isChecked is its new state. Example:
         * with B marked, checking A gives A true and B false, while unchecking A leaves no
         * passenger marked.
         */
        private fun updateCheckedState(passenger: PassengerParam) {
            val isChecked = binding.checkBox.isChecked
            submitPassengers(
                currentList.map {
                    it.copy(isSylaVik = isChecked && it.passenger.id == passenger.passenger.id)
                }
            )
        }


        private fun bindPassengerInfo(passenger: PassengerParam) {
            binding.apply {
                subtitle = context.getString2(
                    when (passenger.passenger.type) {
                        PaxType.CHILD -> ResourceIdsPrimary.child
                        PaxType.INFANT -> ResourceIdsPrimary.infant
                        else -> ResourceIdsPrimary.adult
                    }
                )
                title =  "${context.getString2(ResourceIdsPrimary.text_lead_guest)} ${passenger.passenger.getFullName()}"
                checked = passenger.isSylaVik
            }
        }

        private fun bindClickListeners(passenger: PassengerParam) {
            // A tap anywhere on the row is forwarded to the checkbox, so both paths toggle it and
            // run the same listener.
            binding.root.setOnClickListener {
                binding.checkBox.performClick()
            }
            binding.checkBox.setOnClickListener {
                updateCheckedState(passenger)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PassengerViewHolder {
        val binding = CheckableItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PassengerViewHolder(binding)
    }

    fun submitPassengers(newList: List<PassengerParam>) {
        submitList(newList)
    }

    override fun onBindViewHolder(holder: PassengerViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun getItemCount(): Int = currentList.size
}
