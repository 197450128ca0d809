package usecases

import repository.HomeRepository

/**
 * Holds a HomeRepository and declares no members.
 */
class HomeRepositoryHolder2(private val repo: HomeRepository) {
}
