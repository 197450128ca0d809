/*
 * fetchLatest forwards its three arguments unchanged to fetchFromSource, whose result is A_2.b
 * applied to A_2.b.a().
 */
package app.repository;

import K0.A_2;
import uf.Continuation;

public abstract class FetchHelper {
    public static Object fetchLatest(DataSource dataSource, long baseOffset, Continuation continuation) {
        return fetchFromSource(dataSource, baseOffset, continuation);
    }

    public static Object fetchFromSource(DataSource dataSource, long baseOffset, Continuation continuation) {
        return A_2.b(A_2.b.a());
    }
}
