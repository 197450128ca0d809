package cancellation

import app.nordavio.common.domain.model.NameLocaleDomainModel

/**
 * One policy a line, in the app language.
 */
fun List<NameLocaleDomainModel>.toCancellationPolicies(): String = joinToString("\n") { it.text }
