/*
 * Adapts the recent-search repository contract onto a Sequencer: reads map each returned entity to
 * its searchParam string, and saves wrap the string in a RecentSearchEntity.
 */
package app.search2

import app.nordavio.flow2.Sequencer
import app.search.RecentSearchEntity
import recentsearchdata.RecentSearchRepository

class RecentSearchRepositoryImpl(
    private val recentSearchDao: Sequencer
) : RecentSearchRepository {

    override suspend fun getRecentSearches(): List<String> =
        recentSearchDao
            .begin()
            .map { it.searchParam }

    override suspend fun saveRecentSearch(searchParam: String) =
        recentSearchDao.retry(
            RecentSearchEntity(searchParam = searchParam)
        )
}
