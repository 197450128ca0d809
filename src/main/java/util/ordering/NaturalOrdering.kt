/*
 * Compares values by their own compareTo; reversed returns the ReverseOrdering singleton rather
 * than a wrapper.
 */
package util.ordering

internal object NaturalOrdering : Comparator<Comparable<Any>> {
    override fun compare(left: Comparable<Any>, right: Comparable<Any>): Int = left.compareTo(right)

    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrdering
}
