/*
 * Sets the funnel's vertical in the shared storage, replacing the FLIGHT default.
 */
package app.funnel.usecase

import app.funnel.FunnelDataStorage
import model.ProductType

class SetFunnelVerticalStorageUseCase(private val storage: FunnelDataStorage) {
    operator fun invoke(vertical: ProductType) {
        storage.vertical = vertical
    }
}
