/*
 * The string format is whatever DateDomainModel.toIsoDateTime produces.
 */
package utils

import app.nordavio.common.domain.model.DateDomainModel

/**
 * Dates as request bodies send them, in the form the responses are parsed from.
 */
object DateFormatter {
    fun format(date: DateDomainModel): String = date.toIsoDateTime()
}
