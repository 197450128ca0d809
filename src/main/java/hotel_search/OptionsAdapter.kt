/*
 * Shows one card per entry of an integer list of child ages, titling each as a numbered child and
 * choosing an age subtitle from the value. setItems replaces the whole list. onCreateViewHolder
 * inflates a card binding for each row. onBindViewHolder passes the stored value and its position
 * to ItemViewHolder.bind, which fills the binding and gives it the shared view model.
 */
package hotel_search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardDetailsBinding
import app.common.strings.ResourceIdsPrimary
import app.nordavio.hotel_search.HotelTravelersViewModel
import ui.helpers.getFormattedString
import ui.helpers.getString2

internal class OptionsAdapter(
    private val context: Context,
    val optionsViewModel: HotelTravelersViewModel
) :
    RecyclerView.Adapter<OptionViewHolder>() {

    private val items = mutableListOf<Int>()

    fun setItems(newList: List<Int>) {

        // The old size is read before clear so that the removal notice covers every row that was
        // there before the new list is inserted.
        val size = items.size

        items.clear()

        notifyItemRangeRemoved(0, size)

        items.addAll(newList)

        notifyItemRangeInserted(0, items.size)

    }

    override fun getItemCount(): Int = items.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        ItemViewHolder(
            CardDetailsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) =
        holder.bind(items.get(position), position)


    inner class ItemViewHolder(private val binding: CardDetailsBinding) :
        OptionViewHolder(binding.root) {

        // position is the item value (an age), index is the adapter position
        override fun bind(position: Int,index:Int) {
            binding.apply {
                count = index
                // The index is zero-based, so the row at position 0 is titled as child 1.
                title =context.getFormattedString(ResourceIdsPrimary.child_title,
                    index.inc())

                // The range is 2..10, so an age of 5 uses the "few" string, 11 and above use
                // "many", 1 has its own string, and 0 or any lower value falls to the under-one
                // string.
                subtitle = if (position in 2 until 11) {
                    context.getFormattedString(ResourceIdsPrimary.age_years_few, position)
                } else if (position>10){
                    context.getFormattedString(ResourceIdsPrimary.age_years_many, position)
                }else if (position==1){
                    getString2(context, ResourceIdsPrimary.age_one_year)
                }else{
                    getString2(context, ResourceIdsPrimary.age_under_one_year)
                }
                item = optionsViewModel

                // Applies the bound values at once, so a recycled row shows its new data before it
                // is drawn.
                executePendingBindings()
            }

        }

    }


}
