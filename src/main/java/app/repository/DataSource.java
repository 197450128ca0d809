/*
 * Two fetches, by id or range, use suspend form; computeRange and nextOffset return longs
 * directly.
 */
package app.repository;

import kotlin.coroutines.Continuation;

public interface DataSource {
    Object fetchById(long id, Continuation continuation);
    long computeRange(long lowerBound, long upperBound, int limit);
    Object fetchRange(long start, long end, Continuation continuation);
    long nextOffset(long currentOffset, int limit);
}
