/*
 * Names the type of a callback that takes no arguments and returns nothing.
 */
package callbacks

typealias Action = () -> Unit
