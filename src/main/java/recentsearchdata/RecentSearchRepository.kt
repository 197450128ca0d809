/*
 * Reads and saves recent searches as plain strings; both calls suspend.
 */
package recentsearchdata

interface RecentSearchRepository {
    suspend fun getRecentSearches(): List<String>
    suspend fun saveRecentSearch(searchParam: String)
}
