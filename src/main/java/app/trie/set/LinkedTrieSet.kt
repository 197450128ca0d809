/*
 * Keeps an insertion-ordered persistent set. Each element is a key in an immutable TrieNode,
 * mapped to a Link holding its previous and next neighbours, while first and last mark the two
 * ends of the chain. add and remove never change this instance: they build a new root with put or
 * remove and wrap it in a new LinkedTrieSet. Iteration starts at first and follows the links
 * through the same root.
 */
package app.trie.set

import app.trie.TrieNode
import app.trie.api.SnapshotSet
import app.trie.util.Marker

// Keeps insertion order by storing, for every element, a Link to its neighbours
class LinkedTrieSet(
    private val first: Any?,
    private val last: Any?,
    private val root: TrieNode
) : AbstractSet<Any?>(), SnapshotSet {

    override val size: Int get() = root.size()

    override fun add(element: Any?): SnapshotSet {
        // Adding an element that is already present returns this same instance, so the element
        // keeps its original position.
        if (root.containsKey(element)) return this

        // The first element gets a Link with no neighbours and becomes both first and last.
        if (isEmpty()) {
            val newRoot = root.put(element, Link())
            return LinkedTrieSet(element, element, newRoot)
        }

        // A non-empty set must hold last as a key; if it does not, the !! throws.
        val lastValue = root[last]!!

        val lastLink = lastValue as Link
        // Two puts join the new element to the chain. For example, adding c to [a, b] sets b's
        // next to c and gives c a Link whose prev is b, and c becomes last.
        val newRoot = root
            .put(last, lastLink.withNext(element))
            .put(element, Link(last))

        return LinkedTrieSet(first, element, newRoot)
    }

    override fun contains(element: Any?): Boolean = root.containsKey(element)

    override fun iterator(): Iterator<Any?> = TrieIterator(first, root)

    override fun remove(element: Any?): SnapshotSet {
        // An element that is not in the set leaves it unchanged
        val link = root[element] as Link? ?: return this

        var newRoot = root.remove(element)

        // The element's neighbours are joined to each other so the chain skips it; these lookups
        // read newRoot, which no longer holds the removed element.
        if (link.hasPrev) {
            val prevValue = newRoot[link.prev]!!
            val prevLink = prevValue as Link
            newRoot = newRoot.put(link.prev, prevLink.withNext(link.next))
        }

        if (link.hasNext) {
            val nextValue = newRoot[link.next]!!
            val nextLink = nextValue as Link
            newRoot = newRoot.put(link.next, nextLink.withPrev(link.prev))
        }

        // Removing the head makes its next the new first, and removing the tail makes its prev the
        // new last; a single element takes both ends from its own Link.
        val newFirst = if (!link.hasPrev) link.next else first
        val newLast = if (!link.hasNext) link.prev else last

        return LinkedTrieSet(newFirst, newLast, newRoot)
    }

    companion object {
        /**
         * One shared empty instance uses Marker.Empty for both ends.
         */
        private val EMPTY = LinkedTrieSet(Marker.Empty, Marker.Empty, TrieNode.empty())
        fun emptySet(): SnapshotSet = EMPTY
    }
}
