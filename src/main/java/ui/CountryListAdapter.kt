/*
 * Shows CountryDomainModel rows in a RecyclerView, using one of two row layouts chosen by the
 * search mode fixed at construction. updateCountries replaces the whole list, and each holder puts
 * its country and the shared CountrySearchViewModel into its data-binding variables.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.nordavio.common.domain.model.CountryDomainModel
import app.nordavio.databinding2.CountryBaseBinding
import app.nordavio.databinding2.CountryItemBinding
import app.flight.viewmodel.CountrySearchViewModel

internal class CountryListAdapter(
    private val viewModel: CountrySearchViewModel,
    private val mode: CountrySearchFragment.SearchMode
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<CountryDomainModel>()

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list don't
     * reach it, then redraws every row because no per-item diff is computed.
     */
    fun updateCountries(countries: List<CountryDomainModel>) {
        items.clear()
        items.addAll(countries)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are created by mode, so a given adapter only ever takes one of these branches. A
        // holder of neither type is left unbound.
        when (holder) {
            is CountryViewHolder -> holder.bind(items[position])
            is PhoneCodeViewHolder -> holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row uses the layout picked by mode.
        return when (mode) {
            CountrySearchFragment.SearchMode.SEARCH_COUNTRY -> CountryViewHolder(
                CountryItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            CountrySearchFragment.SearchMode.SEARCH_PHONE_CODE -> PhoneCodeViewHolder(
                CountryBaseBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    inner class CountryViewHolder(
        private val binding: CountryItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(country: CountryDomainModel) {
            binding.country = country
            binding.countryViewModel = viewModel
            // Applies the bindings at once so a recycled row shows the new country before it is
            // drawn.
            binding.executePendingBindings()
        }
    }

    inner class PhoneCodeViewHolder(
        private val binding: CountryBaseBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(country: CountryDomainModel) {
            binding.model = country
            binding.presenter = viewModel
            binding.executePendingBindings()
        }
    }

}
