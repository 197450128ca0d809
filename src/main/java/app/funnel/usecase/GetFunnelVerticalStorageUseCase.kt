/*
 * Reads the shared storage's current vertical on every access, through both the property and
 * invoke.
 */
package app.funnel.usecase

import app.funnel.FunnelDataStorage
import model.ProductType

class GetFunnelVerticalStorageUseCase(private val storage: FunnelDataStorage) {
    val vertical: ProductType
        get() = storage.vertical

    operator fun invoke(): ProductType = vertical
}
