/*
 * Exposes every view id under this name through R.id's inherited fields.
 */
package app.search;

import app.nordavio.android.R;

public final class Ids extends R.id {
}
