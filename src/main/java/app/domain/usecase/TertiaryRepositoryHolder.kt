/*
 * Wraps a private RetrofitServiceHolder without declaring any members of its own.
 */
package app.domain.usecase

import app.config.RetrofitServiceHolder

class TertiaryRepositoryHolder(private val repository: RetrofitServiceHolder)
