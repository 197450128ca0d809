/*
 * Shows a currency symbol next to a formatted price, with a loading indicator that stands in for
 * the price until a value arrives. The symbol and the price picked from a currency list both come
 * from a CurrencyViewModel obtained through Koin. setPrice stores the raw amount, formats it and
 * adds a leading minus when the reduction flag is on. Because setIsReduction re-renders the stored
 * amount, the sign is right whichever of the two is called first.
 */
package app.nordavio.common.presentation.widget.priceview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel
import app.nordavio.databinding2.PlaceHolderLayoutBinding
import app.tooltip.PriceFormatter
import app.tooltip.applyTextSize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import palette.Colors
import app.currency.presentation.CurrencyViewModel
import app.currency.presentation.Size

class PriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Reading viewModel on the new holder triggers the Koin lookup at once, so Koin must be
     * started before any PriceView is constructed.
     */
    val viewModel: CurrencyViewModel = PriceViewModelHolder().viewModel
    private val inflater = LayoutInflater.from(context)
    /**
     * Inflated without a parent and attached later by addView in init.
     */
    private val binding: PlaceHolderLayoutBinding = PlaceHolderLayoutBinding.inflate(inflater, null, false)

    /**
     * Kept so that setIsReduction can redraw the last price with the new sign.
     */
    private var currentPrice: Double = 0.0
    private var isReduction: Boolean = false
    /**
     * Set once in init to the default symbol; setCurrency changes only the label, not this field.
     */
    private var currency: String

    // Resolves the view model from Koin.
    class PriceViewModelHolder : KoinComponent {
        val viewModel : CurrencyViewModel by inject()
    }

    init {
        // Property initializers run before this block in declaration order, so viewModel and
        // binding are ready here.
        currency = viewModel.getDefaultCurrencySymbol()
        binding.tvCurrency.text = this.currency
        addView(binding.root)
    }

    fun setCurrency(currency: String) {
        // Turns a currency code into its display symbol through the view model.
        val currencySymbol = viewModel.getCurrencySymbol(currency)
        binding.tvCurrency.text = currencySymbol
    }

    fun setCurrencyTextStyle(fontStyle: Int){
        binding.tvCurrency.applyTextSize(fontStyle)
    }

    fun setIsReduction(isReduction: Boolean) {
        this.isReduction = isReduction
        // The colours change only when the flag is true; passing false leaves whatever colours are
        // already set.
        if (isReduction) {
            binding.tvCurrency.setTextColor(ContextCompat.getColor(context, Colors.priceReduction))
            binding.tvPrice.setTextColor(ContextCompat.getColor(context, Colors.priceReduction))
        }
        // For example, after setPrice(120.0), turning reduction on shows "-" in front of the
        // formatted 120.0.
        setPrice(currentPrice)
    }

    fun setLoadingVisibility(visible: Boolean) {
        binding.tvPrice.visibility = if (visible) View.GONE else View.VISIBLE
        binding.loading.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible)
            binding.loading.stopAnimation()
        else binding.loading.startAnimation()
    }

    fun setPrice(price: Double) {
        // Any new price ends the loading state, even one set while loading was shown.
        setLoadingVisibility(false)
        currentPrice = price
        val value = PriceFormatter.formatPrice(price)
        if (isReduction) {
            binding.tvPrice.text = "-$value"
        } else {
            binding.tvPrice.text = value
        }
    }

    fun setPriceTextStyle(fontStyle: Int){
        binding.tvPrice.applyTextSize(fontStyle)
    }

    fun setPrices(prices : List<PriceCurrencyItemDomainModel>){
        // The view model decides which entry's amount to show.
        val content = viewModel.getPriceForCurrency(prices)
        setPrice(content)
    }

    fun setSize(size: Size) {
        when (size) {
            Size.SMALL -> {

            }
            Size.MEDIUM -> {

            }
            Size.LARGE -> {
            }
        }
    }

    /**
     * The argument is a colour resource id, resolved here to a colour int.
     */
    fun setTextColor(color : Int){
        binding.tvCurrency.setTextColor(
            ContextCompat.getColor(
                context,
                color
            )
        )
        binding.tvPrice.setTextColor(
            ContextCompat.getColor(
                context,
                color
            )
        )
    }
}
