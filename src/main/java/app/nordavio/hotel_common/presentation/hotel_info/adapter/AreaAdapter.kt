/*
 * Shows a fixed list of hotel-area rows in a RecyclerView, where each row is a nearby place, a
 * place with its distance, or the hotel address. The sealed ListItem maps each row to an integer
 * view type. RecyclerView calls getItemViewType, then onCreateViewHolder builds the matching
 * holder with its own binding, and onBindViewHolder hands the item to that holder's bind. Each row
 * class is also Parcelable, so the list can be saved and restored. The list is taken at
 * construction and never altered here.
 */
package app.nordavio.hotel_common.presentation.hotel_info.adapter

import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.AddressBinding
import binding.FilterBindingBase
import binding.RaldeTecBinding
import app.common.strings.ResourceIdsPrimary
import app.nordavio.common.presentation.UnknownViewTypeException
import app.nordavio.common.presentation.helper.SpannableHelper
import app.nordavio.common.presentation.helper.TypefaceSpan
import app.nordavio.hotel_common.domain.model.PlaceDomainModel
import app.tooltip.isRtl

class AreaAdapter(
    private val items: List<ListItem>,

    ) :
    RecyclerView.Adapter<AreaAdapter.BaseViewHolder>() {
    /**
     * Integer codes shared by getViewType and onCreateViewHolder. Each code must pick exactly one
     * holder, or binding fails the require check in that holder.
     */
    private enum class ViewType(val type: Int) {
        PLACE(1),
        DETAILED_PLACE(2),
        ADDRESS(3),
    }

    sealed class ListItem : Parcelable {
        /**
         * The when is exhaustive over the sealed subclasses, so a new row class will not compile
         * until it gets a view type here.
         */
        fun getViewType(): Int = when (this) {
            is Place -> ViewType.PLACE.type
            is DetailedPlace -> ViewType.DETAILED_PLACE.type
            is Address -> ViewType.ADDRESS.type
        }

        class Place(
            val place: PlaceDomainModel,
        ) : ListItem(), Parcelable {
            override fun describeContents(): Int = 0

            /**
             * Writes the place's own fields with no wrapper or type tag, so only Place's CREATOR,
             * which reads them back through PlaceDomainModel's CREATOR, can restore it.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                place.writeToParcel(parcel, flags)
            }

            companion object CREATOR : Parcelable.Creator<Place> {
                override fun createFromParcel(parcel: Parcel): Place {
                    return Place(parcel.run(PlaceDomainModel.CREATOR::createFromParcel))
                }

                override fun newArray(size: Int): Array<Place?> {
                    return arrayOfNulls(size)
                }
            }
        }

        class DetailedPlace(
            val place: PlaceDomainModel
        ) : ListItem(), Parcelable {
            override fun describeContents(): Int = 0

            /**
             * Same parcel layout as Place; the two differ only in which holder shows them.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                place.writeToParcel(parcel, flags)
            }

            companion object CREATOR : Parcelable.Creator<DetailedPlace> {
                override fun createFromParcel(parcel: Parcel): DetailedPlace {
                    return DetailedPlace(parcel.run(PlaceDomainModel.CREATOR::createFromParcel))
                }

                override fun newArray(size: Int): Array<DetailedPlace?> {
                    return arrayOfNulls(size)
                }
            }
        }

        class
        Address(
            val address: String
        ) : ListItem(), Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(address)
            }

            companion object CREATOR : Parcelable.Creator<Address> {
                override fun createFromParcel(parcel: Parcel): Address {
                    // The !! throws if the parcel held a null string where the address should be.
                    return Address(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Address?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Any code not in ViewType throws UnknownViewTypeException.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder =
        when (viewType) {
            ViewType.PLACE.type -> PlaceHolder(
                RaldeTecBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            ViewType.DETAILED_PLACE.type -> DetailedPlaceHolder(
                FilterBindingBase.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            ViewType.ADDRESS.type -> AddressHolder(
                AddressBinding.inflate(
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

    override fun getItemViewType(position: Int): Int =
        items[position].getViewType()


    abstract class BaseViewHolder(
        binding: ViewBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        // Built once per holder on first use, from the holder's context. The leading space lets it
        // follow a number directly, so 12 becomes "12" plus the space and the unit text.
        val suffix by lazy {
            " " + binding.root.context.getString(ResourceIdsPrimary.timeUnit)
        }
        abstract fun bind(listItem: ListItem)
    }

    private class PlaceHolder(
        private val binding: RaldeTecBinding,
    ) : BaseViewHolder(binding) {
        override fun bind(item: ListItem) {
            // Throws IllegalArgumentException on any other row type. After this check, item counts
            // as Place for the rest of the method.
            require(item is ListItem.Place)
            item.place.apply {
                binding.setName(name)
                // toInt truncates, so 12.9 becomes "12" before the unit suffix is added.
                binding.setWalkingTime(distance.byFoot.toInt().toString() + suffix)
                binding.setDrivingTime(distance.byCar.toInt().toString() + suffix)
            }
            // Applies the pending data-binding values now, so a recycled view does not show the
            // previous row's text for a frame.
            binding.executePendingBindings()
        }
    }

    private class DetailedPlaceHolder(
        private val binding: FilterBindingBase,
    ) : BaseViewHolder(binding) {
        override fun bind(item: ListItem) {
            require(item is ListItem.DetailedPlace)
            item.place.apply {
                binding.setName(name)
                binding.setWalkingTime(distance.byFoot.toInt().toString() + suffix)
                binding.setDrivingTime(distance.byCar.toInt().toString() + suffix)
                // Meters are truncated the same way and get a fixed " M" suffix, so 845.6 shows as
                // "845 M".
                binding.setDistance(distance.inMeters.toInt().toString() + " M")
            }
            binding.executePendingBindings()
        }
    }

    private class AddressHolder(
        private val binding: AddressBinding,
    ) : BaseViewHolder(binding) {
        override fun bind(item: ListItem) {
            require(item is ListItem.Address)
            val context = binding.root.context
            val combined = buildString {
                // In RTL the label gets its own line. In LTR a space parts label and address.
                if (isRtl()) append(context.getString(ResourceIdsPrimary.addressLabel)+"\n")
                else append(context.getString(ResourceIdsPrimary.addressLabel) + " ")
                append(item.address)
            }
            // Passes the styling helper both pieces of text with their weights, the label bold and
            // the address regular. The keys are the same strings appended to combined above.
            binding.title.text = SpannableHelper.buildStyledText(
                context, combined, wordsToSpan = mutableMapOf(
                    context.getString(ResourceIdsPrimary.addressLabel) to TypefaceSpan.FontWeight.BOLD,
                    item.address to TypefaceSpan.FontWeight.REGULAR
                )
            )
            binding.executePendingBindings()
        }
    }
}
