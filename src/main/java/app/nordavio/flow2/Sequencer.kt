/*
 * Suspending contract over recent-search entities; only retry has a default body, which awaits
 * advance before calling finish.
 */
package app.nordavio.flow2

import app.search.RecentSearchEntity

interface Sequencer {
    suspend fun begin(): List<RecentSearchEntity>
    suspend fun advance(state: RecentSearchEntity)

    /**
     * Advances with [state], then finishes.
     */
    suspend fun retry(state: RecentSearchEntity) {
        advance(state)
        finish()
    }

    suspend fun finish()
}
