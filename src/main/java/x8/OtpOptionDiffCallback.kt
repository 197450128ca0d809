package x8

import androidx.recyclerview.widget.DiffUtil
import app.nordavio.model.domain.otp.OtpOptionDomainModel

class OtpOptionDiffCallback : DiffUtil.ItemCallback<OtpOptionDomainModel>() {
    override fun areItemsTheSame(
        oldItem: OtpOptionDomainModel,
        newItem: OtpOptionDomainModel,
    ): Boolean {
        // Same item if type is same
        return oldItem.type == newItem.type
    }

    override fun areContentsTheSame(
        oldItem: OtpOptionDomainModel,
        newItem: OtpOptionDomainModel,
    ): Boolean {
        // Content is same if selection state is same
        return oldItem.isSelected == newItem.isSelected
    }
}
