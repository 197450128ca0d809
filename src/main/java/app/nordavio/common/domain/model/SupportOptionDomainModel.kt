/*
 * Parcelable support option carrying display text, an icon, a visibility flag and the action it
 * triggers.
 */
package app.nordavio.common.domain.model

import android.os.Parcelable

@kotlinx.parcelize.Parcelize
data class SupportOptionDomainModel(
    val show: Boolean,
    val key: String,
    val title: String,
    val titleLocale: String,
    val icon: String,
    val action: SupportOptionActionDomainModel
) : Parcelable
