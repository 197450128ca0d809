/*
 * Method a never returns a value: it always throws the given CorruptionException as is, through
 * the generic rethrow helper.
 */
package datastore;

import androidx.datastore.core.CorruptionException;

public final class RethrowingCorruptionHandler implements o1.a_2 {
	@Override
	public Object a(
			CorruptionException ex, uf.d_2 continuation
	) {
		throw rethrow(ex);
	}

	// throws the checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
