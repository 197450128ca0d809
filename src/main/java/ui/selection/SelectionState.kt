package ui.selection

import L.d1_2

class SelectionState(
    index: SelectedIndex,
    private val listener: (Int) -> Unit
) : Selection {

    private val state = d1_2.i(index)

    override val selectedIndex: Int
        get() = state.value.index

    fun setSelectedIndex(index: Int) {
        // The raw index is wrapped in a SelectedIndex before it is stored in the shared state.
        state.value = SelectedIndex(index)
    }

}
