/*
 * Holds a private RetrofitServiceHolder and exposes no members of its own.
 */
package app.domain.usecase

import app.config.RetrofitServiceHolder

class PrimaryRepositoryHolder(private val repository: RetrofitServiceHolder)
