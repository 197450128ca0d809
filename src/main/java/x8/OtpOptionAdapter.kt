/*
 * Renders OTP option rows through data binding, and ListAdapter diffs each submitted list with
 * OtpOptionDiffCallback, matching rows by type and rebinding when isSelected changes.
 */
package x8

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.nordavio.model.domain.otp.OtpOptionDomainModel
import y8.ChooseOtpMethodViewModel
import app.ui.binding.OtpOptionItemBinding

class OtpOptionAdapter(private val viewModel: ChooseOtpMethodViewModel) :
    ListAdapter<OtpOptionDomainModel, OtpOptionAdapter.OtpOptionViewHolder>(OtpOptionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtpOptionViewHolder {
        val binding = OtpOptionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return OtpOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OtpOptionViewHolder, position: Int) {
        val otpMethod = currentList[position]
        holder.bind(otpMethod)
    }

    inner class OtpOptionViewHolder(private val binding: OtpOptionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each row gets its item and the shared view model. executePendingBindings applies them at
         * once, so a recycled row never draws its previous item.
         */
        fun bind(otpMethod: OtpOptionDomainModel) {
            binding.otpMethod = otpMethod
            binding.viewModel = viewModel
            binding.executePendingBindings()
        }
    }
}
