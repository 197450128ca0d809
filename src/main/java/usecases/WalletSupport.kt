/*
 * Keeps a private ProfileRepository reference and declares no members.
 */
package usecases

import app.domain.repository.ProfileRepository

class WalletSupport(private val repo: ProfileRepository)
