/*
 * Variadic min and max helpers fold the extra values into the first argument with minOf or maxOf.
 * With no extra values, the first argument is returned unchanged.
 */
package util.ordering

fun minFloat(first: Float, vararg other: Float): Float {
    var result = first
    for (value in other) result = minOf(result, value)
    return result
}

fun maxInt(first: Int, vararg other: Int): Int {
    var result = first
    for (value in other) result = maxOf(result, value)
    return result
}

fun maxFloat(first: Float, vararg other: Float): Float {
    var result = first
    for (value in other) result = maxOf(result, value)
    return result
}
