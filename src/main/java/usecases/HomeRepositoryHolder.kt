/*
 * Keeps a private HomeRepository reference and declares no members.
 */
package usecases

import app.domain.repository.HomeRepository

class HomeRepositoryHolder(private val repository: HomeRepository) {
}
