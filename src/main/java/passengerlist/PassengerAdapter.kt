/*
 * Displays passengers as list rows and sends each row's icon-menu choices to the shared view
 * model. The fragment creates the adapter with a list that the adapter then owns and changes. The
 * view model later reports a deleted id, and removePassengerById takes that row out. Each bind
 * creates a new selected flag, which the layout and the delete callback share.
 */
package passengerlist

import alronex.AlroNexViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import app.common.observable.DebouncedClickListener
import app.photo.BitmapUtils
import app.nordavio.common.domain.model.PassengerDomainModel
import databinding.identification.PassengerItemBinding

class PassengerAdapter(
    private val viewModel: AlroNexViewModel,
    private val items: ArrayList<PassengerDomainModel>
) : RecyclerView.Adapter<PassengerAdapter.PassengerViewHolder>() {
    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: PassengerViewHolder, position: Int) {
        val passenger = items[position]
        holder.bind(passenger)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerViewHolder {
        val binding = PassengerItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PassengerViewHolder(binding)
    }

    /**
     * Only the first row with a matching id is removed. An unknown id changes nothing.
     * notifyItemRemoved(index) makes only that row animate out, and the rest of the list is not
     * rebound.
     */
    fun removePassengerById(id: Int) {
        val index = items.indexOfFirst { it.id == id }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    inner class PassengerViewHolder(
        val binding: PassengerItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(passenger: PassengerDomainModel) {
            // The flag is new on every bind, so a recycled row never carries over another
            // passenger's selected state.
            val selected = ObservableBoolean(false)
            // The safe call means no menu is attached when this binding has no iconView.
            binding.iconView?.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    BitmapUtils.showEditDeleteMenu(
                        binding.root.context, view ?: binding.root, {
                            viewModel.onPassengerSelected(passenger)
                        }, {
                            viewModel.onDeleteClicked(passenger.id, selected)
                        }
                    )
                }
            })
            with(binding) {
                setSelected(selected)
                setPassenger(passenger)
                setViewModel(this@PassengerAdapter.viewModel)
                // This applies the variables right away, so a recycled row shows its new passenger
                // before it is drawn.
                executePendingBindings()
            }
        }
    }
}
