/*
 * Turns a flight proposal's prices into an ordered list of sections for a price breakdown. There
 * is one PriceSection for each passenger type found in prices.details, in adult, child, infant
 * order, followed by a Spacer and a total section. Each per-type section multiplies every currency
 * price by that type's detail count, while the total uses the proposal's priceItems as given. A
 * null proposal still yields the Spacer and an empty total.
 */
package app.tooltip

import android.content.Context
import model.PaxType
import app.common.strings.R
import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel
import app.nordavio.common.domain.model.PriceItemDomainModel

class FlightPriceSummary(private val context: Context, private val proposal: ZallaNixDomainModel?) {
    fun buildSections(): List<Section> {
        val sections = mutableListOf<Section>()

        // A type is skipped when no detail entry matches its paxType. For a match, a currency at
        // 100.0 with count 2 becomes 200.0. The title uses the separate adultCount, childCount or
        // infantCount property and picks the plural string when that count exceeds one.
        proposal?.run {
            // get adult price
            prices.details.firstOrNull { it.paxType == PaxType.ADULT.paxType }?.let { adultItem ->
                val currencies =
                    adultPriceCurrencies.map { currency ->
                        // calculate total adults cost
                        currency.copy(price = currency.price * adultItem.count)
                    }

                sections.add(
                    Section.PriceSection(
                        "$adultCount ${context.resources.getString(if (adultCount > 1) R.string.ADULTS else R.string.ADULT)}",
                        currencies
                    )
                )
            }

            // get child price
            prices.details.firstOrNull { it.paxType == PaxType.CHILD.paxType }?.let { childItem ->
                val currencies =
                    childPriceCurrencies.map { currency ->
                        // calculate total child cost
                        currency.copy(price = currency.price * childItem.count)
                    }

                sections.add(
                    Section.PriceSection(
                        "$childCount ${context.resources.getString(if (childCount > 1) R.string.CHILDREN else R.string.CHILD)}",
                        currencies
                    )
                )
            }

            // get infant price
            prices.details.firstOrNull { it.paxType == PaxType.INFANT.paxType }?.let { infantItem ->
                val currencies =
                    infantPriceCurrencies.map { currency ->
                        // calculate total infants cost
                        currency.copy(price = currency.price * infantItem.count)
                    }

                sections.add(
                    Section.PriceSection(
                        "$infantCount ${context.resources.getString(if (infantCount > 1) R.string.INFANTS else R.string.INFANT)}",
                        currencies
                    )
                )
            }
        }

        // Added unconditionally, so the Spacer and the total always close the list.
        sections.add(Section.Spacer)

        sections.add(
            Section.PriceSection(
                context.resources.getString(R.string.TOTAL),
                proposal?.priceItems ?: emptyList()
            )
        )
        return sections
    }

    /**
     * Callers match on PriceSection for titled currency lists and on Spacer for a gap.
     */
    sealed class Section {

        abstract class ContentSection protected constructor() : Section()

        class PriceSection(
            val title: String,
            val price: List<PriceCurrencyItemDomainModel>
        ) : Section()


        object Spacer : Section()
    }

    companion object {
        /**
         * Takes only the first currency's price times the entry's count, so 50.0 with count 3
         * gives 150.0. A missing entry, or null or empty currencies, give 0.0.
         */
        fun getPassengerPrice(list: List<PriceItemDomainModel>, passengerType: PaxType): Double =
            list.firstOrNull { it.paxType == passengerType.paxType }?.let {
                val price = it.currencies?.firstOrNull()?.price
                price?.let { it1 -> (it1 * it.count) }
            } ?: 0.0
    }
}
