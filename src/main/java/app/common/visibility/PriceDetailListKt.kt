/*
 * Rebuilds a LinearLayout from price summary sections in order: each PriceSection gets a bound
 * item row, and each Spacer gets a spacer view.
 */
@file:JvmName("PriceDetailListKt")

package app.common.visibility

import android.view.LayoutInflater
import android.widget.LinearLayout
import app.nordavio.databinding2.SectionBaseBinding
import app.nordavio.databinding2.SectionItemBaseBinding
import app.tooltip.FlightPriceSummary

fun LinearLayout.bindPriceDetails(priceDetail: List<FlightPriceSummary.Section>) {
    removeAllViews()
    val inflater = LayoutInflater.from(context)
    // Section types other than PriceSection and Spacer add no view.
    priceDetail.forEach { item ->
        when (item) {
            is FlightPriceSummary.Section.PriceSection -> {
                val binding = SectionItemBaseBinding.inflate(inflater)
                binding.setItem(item)
                binding.executePendingBindings()
                addView(binding.root)
            }

            is FlightPriceSummary.Section.Spacer -> {
                // The spacer layout takes no data, so no binding variables are set or executed.
                val binding = SectionBaseBinding.inflate(inflater)
                addView(binding.root)
            }

            else -> Unit
        }
    }
}
