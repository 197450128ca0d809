/*
 * Shows a fixed list of facility rows and title rows in a RecyclerView. Each ListItem reports its
 * integer view type, onCreateViewHolder inflates the matching binding, and the holder's bind
 * pushes the item's text into it. Both row classes are Parcelable, so the list can be stored in a
 * Bundle and rebuilt.
 */
package app.nordavio.hotel_common.presentation.hotel_info.adapter

import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.HeaderBinding
import app.binding.TitleBinding
import app.nordavio.common.presentation.UnknownViewTypeException
import app.nordavio.hotel_common.domain.model.FacilityDomainModel

class FacilitiesAdapter(
    private val items: List<ListItem>,

) :
    RecyclerView.Adapter<FacilitiesAdapter.BaseViewHolder>() {
    private enum class ViewType(val type: Int) {
        TITLE(1),
        FACILITY(2),
    }

    sealed class ListItem : Parcelable {
        /**
         * A computed property, re-evaluated on each access. The exhaustive when forces any new
         * subclass to get a code.
         */
        val viewType: Int get() = when (this) {
            is Facility -> ViewType.FACILITY.type
            is Title -> ViewType.TITLE.type
        }

        class Title(val title: String) : ListItem() {
            override fun describeContents(): Int = 0

            /**
             * Only the string is written, so Title's CREATOR must read exactly one string back.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
            }

            companion object CREATOR : Parcelable.Creator<Title> {
                override fun createFromParcel(parcel: Parcel): Title {
                    return Title(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Title?> {
                    return arrayOfNulls(size)
                }
            }
        }

        class Facility(val facility: FacilityDomainModel) : ListItem(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Delegates to FacilityDomainModel with no type tag. The matching read goes
                // through FacilityDomainModel's CREATOR.
                facility.writeToParcel(parcel, flags)
            }

            companion object CREATOR : Parcelable.Creator<Facility> {
                override fun createFromParcel(parcel: Parcel): Facility {
                    return Facility(parcel.run(FacilityDomainModel.CREATOR::createFromParcel))
                }

                override fun newArray(size: Int): Array<Facility?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Codes outside ViewType throw UnknownViewTypeException. The order of the branches does not
     * matter, because the codes differ.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder = when (viewType) {
        ViewType.FACILITY.type -> FacilityHolder(
            HeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        ViewType.TITLE.type -> TitleHolder(
            TitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        else -> throw UnknownViewTypeException()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * RecyclerView uses this code both to pick the holder in onCreateViewHolder and to reuse only
     * holders with the same code.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType


    abstract class BaseViewHolder(
        binding: ViewBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(listItem: ListItem)
    }

    private class FacilityHolder(
        private val binding: HeaderBinding,

        ) : BaseViewHolder(binding) {
        override fun bind(item: ListItem) {
            // Throws IllegalArgumentException if a non-facility row reaches this holder, then
            // smart-casts item.
            require(item is ListItem.Facility)
            val facility = item.facility
            // The facility name goes to the binding's subtitle and the icon URL to its title.
            binding.setSubtitle(facility.name)
            binding.setTitle(facility.iconUrl)
            binding.executePendingBindings()

        }
    }

    private class TitleHolder(
        private val binding: TitleBinding,
    ) : BaseViewHolder(binding) {
        override fun bind(item: ListItem) {
            require(item is ListItem.Title)
            binding.setTitle(item.title)
            // Flushes the title binding at once, so the row is measured with its new text.
            binding.executePendingBindings()
        }
    }
}
