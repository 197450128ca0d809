/*
 * Error detail made of the affected field, a title, a description and an internal code.
 */
package app.domain.model

data class ErrorDomainModel(
    val field: String,
    val title: String,
    val description: String,
    val internalCode: String,
)
