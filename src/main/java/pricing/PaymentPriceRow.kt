/*
 * Formats the option's payment fee in the currency named by its ISO 4217 code. It shows the fee on
 * one padded text line through the fee format string.
 */
package pricing

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.currency.CurrencyFormatter
import app.nordavio.android.R
import app.nordavio.model.domain.payment.PaymentOptionPriceDomainModel
import app.order.model.PaymentMethodType
import currency.Currency

/**
 * The fee a payment option adds, shown under the option.
 */
@Composable
fun PaymentPriceRow(price: PaymentOptionPriceDomainModel, methodType: PaymentMethodType) {
    // Nothing is remembered between recompositions, so the fee is formatted again each time the
    // row recomposes.
    val fee = CurrencyFormatter.formatPrice(
        LocalContext.current,
        price.paymentFee,
        Currency.fromCode(price.currencyISO4217)
    )
    Text(
        text = stringResource(R.string.payment_fee_format, fee),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
    )
}
