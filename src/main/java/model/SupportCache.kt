/*
 * Wraps a support item list; data-class equality compares the lists.
 */
package model

import app.nordavio.common.domain.model.SupportDomainModel

data class SupportCache(
    val items: List<SupportDomainModel>
)
