/*
 * Shows a card that lets the user pick one sort order from all SortType values and confirm it.
 * SortOptionsScreen keeps the pending choice in remembered state and passes it to
 * SortingOptionsRadioButtons. Taps on the rows go back up through a callback that only updates
 * that state. onSortingSelected gets the choice only when the done button is pressed. Header adds
 * the title and a close icon that calls close without reporting any choice.
 */
package sortoptions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import app.presets.AppColors
import app.presets.AppSpacing
import app.presets.UiPresets
import filter.SortType

@Composable
fun Header(close: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ){
        Text(
            text = stringResource(R.string.filter),
            modifier = Modifier.weight(1f),
            color = AppColors.black,
            style = UiPresets.getNeutralSmall()
        )

        // The icon is clickable with no indication, so tapping it shows no ripple. The interaction
        // source is remembered so the same instance is kept across recompositions.
        Image(
            painter = painterResource(id = R.drawable.upper_02),
            contentDescription = stringResource(id = R.string.close),
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    close.invoke()
                }
        )
    }
}

@Composable
fun SortOptionsScreen(
    close : () -> Unit,
    onSortingSelected: (SortType) -> Unit,
    previouslySelectedOption: SortType
) {

    // Options keep the enum's declaration order, so options[0] is the first declared SortType and
    // also the fallback selection below.
    val options = SortType.values().toList()
    // remember has no key, so the initial selection is computed only on first composition. If
    // previouslySelectedOption changes while this screen stays composed, the highlighted row does
    // not follow it.
    var radioOptionSelection: SortType by remember {
        mutableStateOf(options.find { it == previouslySelectedOption } ?: options[0])
    }

    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = ShapeDefaults.Medium,
        colors = CardDefaults.cardColors(containerColor = AppColors.white)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.white)
                .padding(AppSpacing.large)
        ) {
            Header(close)

            Spacer(modifier = Modifier.height(AppSpacing.medium))

            // The callback only writes radioOptionSelection, which recomposes the list with the
            // new currentSelection. Nothing leaves this screen until the button is pressed.
            SortingOptionsRadioButtons(
                radioOptions = options,
                onRadioButtonSelectionChanged = { selection ->
                    radioOptionSelection = selection
                },
                currentSelection = radioOptionSelection
            )

            Spacer(modifier = Modifier.height(AppSpacing.medium))

            // The button reports the pending selection but does not call close itself, so
            // dismissing after a choice is left to the caller. If the user never taps a row, the
            // reported value is the initial one, for example previouslySelectedOption unchanged.
            Button(
                onClick = {
                    onSortingSelected(radioOptionSelection)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(AppSpacing.cornerRadius),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.json_red)
            ) {
                Text(text = stringResource(R.string.done))
            }
        }
    }
}

@Composable
fun SortingOptionsRadioButtons(
    radioOptions: List<SortType>,
    onRadioButtonSelectionChanged: (SortType) -> Unit,
    currentSelection: SortType
) {
    Column {
        // Each option emits a row followed by a spacer, so a gap also follows the last row.
        radioOptions.forEach { option ->
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {onRadioButtonSelectionChanged(option)}
                ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                RadioButton(
                    selected = (option == currentSelection),
                    onClick = { onRadioButtonSelectionChanged(option) },
                    modifier = Modifier
                        .size(20.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = AppColors.primary,
                        unselectedColor = AppColors.grey
                    )
                )
                Spacer(modifier = Modifier.width(AppSpacing.small))
                Text(
                    text = stringResource(id = option.stringRes),
                    color = AppColors.grey,
                    style = UiPresets.getLightMedium(),
                )
            }
            Spacer(modifier = Modifier.height(AppSpacing.medium))
        }
    }
}
