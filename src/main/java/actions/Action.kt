/*
 * Names the type of a callback that takes no arguments and returns nothing.
 */
package actions

typealias Action = () -> Unit
