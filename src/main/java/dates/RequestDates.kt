package dates

import app.nordavio.common.domain.model.DateDomainModel

/**
 * The date as request bodies send it, in the same form the responses are parsed from.
 */
fun DateDomainModel.toRequestDate(): String = toIsoDateTime()
