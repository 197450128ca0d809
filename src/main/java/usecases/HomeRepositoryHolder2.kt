/*
 * Keeps a private HomeRepository reference and declares no members.
 */
package usecases

import app.domain.repository.HomeRepository

class HomeRepositoryHolder2(private val repo: HomeRepository) {
}
