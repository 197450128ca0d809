/*
 * Implements GestureCallback and adds no members of its own.
 */
package analytics.session;

public class EmptyGestureListener implements GestureCallback {
}
