/*
 * Swaps the operands of compareTo to sort in descending order; reversing it gives back
 * NaturalOrdering.
 */
package util.ordering

internal object ReverseOrdering : Comparator<Comparable<Any>> {
    override fun compare(left: Comparable<Any>, right: Comparable<Any>): Int = right.compareTo(left)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrdering
}
