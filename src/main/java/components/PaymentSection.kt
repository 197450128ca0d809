package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.currency.CurrencyFormatter
import currency.Currency

/**
 * Offline payment section of the issue screen: what is still to pay, how to change the payment
 * method and where the payment is collected.
 */
@Composable
fun PaymentSection(
    title: String,
    description: String,
    icon: String,
    label: String,
    amount: Double,
    currency: String,
    phoneNumber: String,
    addressLabel: String,
    addressIcon: String,
    showChangeMethod: () -> Unit,
    showAddress: () -> Unit
) {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            RemoteIcon(icon)
            Text(text = title, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 12.dp))
        }
        Text(text = description, modifier = Modifier.padding(top = 8.dp))
        Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Text(text = label, modifier = Modifier.weight(1f))
            Text(
                text = CurrencyFormatter.formatPrice(context, amount, Currency.fromCode(currency)),
                fontWeight = FontWeight.Bold
            )
        }
        if (phoneNumber.isNotBlank()) {
            Text(
                text = phoneNumber,
                color = Color(0xFF1565C0),
                modifier = Modifier.padding(top = 8.dp).clickable { showChangeMethod() }
            )
        }
        if (addressLabel.isNotBlank()) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = 8.dp).clickable { showAddress() }
            ) {
                RemoteIcon(addressIcon)
                Text(text = addressLabel, color = Color(0xFF1565C0), modifier = Modifier.padding(start = 8.dp))
            }
        }
    }
}
