/*
 * An empty BR subclass, so every binding id is reached through inheritance.
 */
package resources;

import app.nordavio.android.BR;

public class BindingIds extends BR {
}
