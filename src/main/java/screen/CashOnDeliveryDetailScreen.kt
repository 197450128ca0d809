/*
 * Lays out cash on delivery details as a padded, full-width Compose column: a row with the bold
 * name and a close button, then the address and the numbers. The composable holds no state of its
 * own, and closing is left to the caller through onClose.
 */
package screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Where the cash for the order is collected: the receiver and the saved address.
 */
@Composable
fun CashOnDeliveryDetailScreen(
    fullName: String,
    address: String,
    firstNumber: String,
    secondNumber: String,
    onClose: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the name the row's spare width, which pushes the close button to
            // the end of the row.
            Text(text = fullName, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            TextButton(onClick = onClose) { Text(text = "\u2715") }
        }
        Text(text = address, modifier = Modifier.padding(top = 8.dp))
        Text(text = firstNumber, modifier = Modifier.padding(top = 8.dp))
        // A blank second number, including one made only of spaces, is left out together with its
        // padding.
        if (secondNumber.isNotBlank()) {
            Text(text = secondNumber, modifier = Modifier.padding(top = 4.dp))
        }
    }
}
