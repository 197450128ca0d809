/*
 * Holds a single nullable cell in memory; each save replaces it, and saving null clears it.
 */
package storage

import fennorex.FennoRexDomainModel

/**
 * Keeps the price calendar cell of the date the user picked, for the rest of the search.
 */
class ManagePriceCalendarDataStorageUseCase {
    var selectedCell: FennoRexDomainModel? = null
        private set

    fun save(cell: FennoRexDomainModel?) {
        selectedCell = cell
    }
}
