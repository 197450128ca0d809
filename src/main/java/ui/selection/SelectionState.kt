/*
 * Keeps the selected index in Compose state so that readers observe changes, and calls the
 * listener with each index that is set.
 */
package ui.selection

import androidx.compose.runtime.mutableStateOf

class SelectionState(
    index: SelectedIndex,
    private val listener: (Int) -> Unit
) : Selection {

    private val state = mutableStateOf(index)

    override val selectedIndex: Int
        get() = state.value.index

    fun setSelectedIndex(index: Int) {
        state.value = SelectedIndex(index)
        listener(index)
    }

}
