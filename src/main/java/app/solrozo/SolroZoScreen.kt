/*
 * Renders a card where the user ticks star options from the view model's filter-options flow and
 * then applies them. SolroZoScreen collects that flow as state and hands the current list to
 * StarFilterList. StarFilterList keeps a checked flag per row, writes each toggle into the item's
 * isSelected field and reports it through add and remove callbacks. The selections live in the
 * mutable items themselves, so the apply button passes that same list back to the view model,
 * along with whether the header button was pressed.
 */
package app.solrozo

import searchresult.SearchResultViewModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.strings.DrawableIds
import app.common.strings.ResourceIdsPrimary
import app.presets.AppColors
import app.presets.AppSpacing
import app.presets.UiPresets
import U6.StarsItemParam

/**
 * Draws one full-width row per option, with the title taking the spare width and a checkbox at the
 * end; an empty list draws an empty column. Tapping the row and tapping the checkbox run the same
 * three steps, so the local flag, the item and the callback stay in step either way.
 */
@Composable
fun StarFilterList(
    starOptions: List<StarsItemParam>,
    addSelectedStar: (StarsItemParam) -> Unit,
    removeSelectedStar: (StarsItemParam) -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(AppColors.surface()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        starOptions.forEach { star ->
            val isChecked = remember(star.isSelected) { mutableStateOf(star.isSelected) }

            Row(
                Modifier
                    .fillMaxWidth()
                    .background(AppColors.surface())
                    .clickable {
                        isChecked.value = !isChecked.value
                        // The item is updated before the callback, so the callback and any later
                        // reader of the list see the new value; for example, tapping an unticked
                        // item sets isSelected to true and then passes the item to
                        // addSelectedStar.
                        star.isSelected = isChecked.value
                        if (isChecked.value) addSelectedStar(star)
                        else removeSelectedStar(star)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = star.title,
                    modifier = Modifier.weight(1f),
                    style = UiPresets.getLightLarge(),
                    color = AppColors.onSurface()
                )
                Checkbox(
                    checked = isChecked.value,
                    onCheckedChange = { checked ->
                        isChecked.value = checked
                        star.isSelected = checked
                        if (checked) addSelectedStar(star)
                        else removeSelectedStar(star)
                    },
                    modifier = Modifier.clip(RoundedCornerShape(AppSpacing.checkboxCornerRadius())),
                    colors = CheckboxDefaults.colors(
                        checkedColor = AppColors.primary(),
                        uncheckedColor = AppColors.outline(),
                        checkmarkColor = AppColors.surface()
                    )
                )
            }
        }
    }
}

@Composable
fun SolroZoScreen(
    viewModel: SearchResultViewModel
) {

    // collectAsStateWithLifecycle collects only while the current lifecycle owner is at least
    // STARTED, and the state holds the most recent list emitted.
    val filterOptions: State<List<StarsItemParam>> =
        viewModel.getFilterOptionsFlow().collectAsStateWithLifecycle(
            lifecycleOwner = LocalLifecycleOwner.current
        )

    // Starts false and is set to true only by the header button; this screen shows nothing from it
    // and only forwards its value to applySolroZo.
    val openDialog = remember { mutableStateOf(false) }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = ShapeDefaults.Large,
        colors = CardDefaults.cardColors(containerColor = AppColors.surface())
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(AppColors.surface())
                .padding(horizontal = AppSpacing.medium())
        ) {
            Spacer(modifier = Modifier.height(AppSpacing.small()))

            Image(
                painter = painterResource(id = DrawableIds.solroZoIcon),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            Spacer(modifier = Modifier.height(AppSpacing.large()))

            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = ResourceIdsPrimary.solroZoTitle),
                    modifier = Modifier.weight(1f),
                    style = UiPresets.getAccentHuge()
                )

                // Notifies the view model first, then raises the flag, which nothing in this
                // screen sets back to false.
                TextButton(
                    onClick = {
                        viewModel.onHeaderButtonClick()
                        openDialog.value = true
                    },
                    content = SolroZoComposables.textButtonContent
                )
            }

            Spacer(modifier = Modifier.height(AppSpacing.medium()))

            // Both callbacks match by the star field, not by object identity, and change only the
            // first match; when nothing matches, the safe call does nothing. If the list holds the
            // same item the row toggled, this writes the value StarFilterList already set.
            StarFilterList(
                starOptions = filterOptions.value,
                addSelectedStar = { toAdd ->
                    filterOptions.value.firstOrNull { it.star == toAdd.star }
                        ?.isSelected = true
                },
                removeSelectedStar = { toRemove ->
                    filterOptions.value.firstOrNull { it.star == toRemove.star }
                        ?.isSelected = false
                }
            )

            Spacer(modifier = Modifier.height(AppSpacing.sectionGap()))

            // Sends the list as it stands now, including every isSelected change made through the
            // rows, together with the header flag.
            Button(
                onClick = {
                    viewModel.applySolroZo(filterOptions.value, openDialog.value)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(AppSpacing.buttonCornerRadius()),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent()),
                content = SolroZoComposables.buttonContent
            )

            Spacer(modifier = Modifier.height(AppSpacing.small()))
        }
    }
}
