/*
 * Holds a private PreferencesHolder and exposes no members of its own.
 */
package app.domain.usecase

import app.config.PreferencesHolder

class ReferenceRepositoryHolder(private val repository: PreferencesHolder)
