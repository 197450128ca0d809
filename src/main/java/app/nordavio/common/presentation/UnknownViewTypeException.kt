/*
 * Parameterless exception whose message is always "Unknown view type".
 */
package app.nordavio.common.presentation

class UnknownViewTypeException : Exception("Unknown view type")
