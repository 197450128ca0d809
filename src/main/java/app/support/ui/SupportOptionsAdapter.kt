/*
 * Is a RecyclerView adapter over a fixed list of support options. It inflates one data-bound item
 * view per row and binds each option together with the shared handler that the item layout
 * receives.
 */
package app.support.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.nordavio.common.domain.model.SupportOptionDomainModel
import app.nordavio.databinding2.SupportOptionItemBinding
import support.SupportOptionHandler

internal class SupportOptionsAdapter(
    private val items: List<SupportOptionDomainModel>,
    private val supportViewModel: SupportOptionHandler,
) : RecyclerView.Adapter<SupportOptionsAdapter.SupportOptionViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SupportOptionViewHolder(
            SupportOptionItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: SupportOptionViewHolder, position: Int) =
        holder.bind(items[position])

    inner class SupportOptionViewHolder(private val binding: SupportOptionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(option: SupportOptionDomainModel) {
            binding.option = option
            // Every row gets the same handler, and executePendingBindings applies the values at
            // once, so a recycled view shows its new option before it is drawn.
            binding.handler = supportViewModel
            binding.executePendingBindings()
        }
    }
}
