/*
 * Presents a slice of a TrackedMutableList, starting at offset and size elements long, as a
 * MutableList that holds no elements of its own: every index is shifted by offset and the call
 * goes to the parent. The view records the parent's modCount when built and compares it before
 * most calls, throwing ConcurrentModificationException once the parent's count has moved without
 * this view's knowledge. Each write made through the view adjusts size and re-reads the parent's
 * count. The inner iterator reads through get, so it gets the same check.
 */
package app.collections

import java.util.ConcurrentModificationException

/**
 * A sublist view over other mutable list, all changes to this list are reflected in it and it can't
 * be used when parent list were structurally updated
 */
internal class SubListView<E>(
    private val parent: TrackedMutableList<E>,
    private val offset: Int,
    toIndex: Int
) : MutableList<E> {
    /**
     * Parent's modCount as this view last saw it; checkModCount throws on any mismatch.
     */
    private var modCount: Int = 0
    override var size: Int = 0
        private set


    init {
        this.modCount = parent.modCount
        // Example: offset 2 and toIndex 5 give size 3, covering parent indices 2, 3 and 4.
        this.size = toIndex - offset
    }

    private fun checkModCount() {
        if (parent.modCount != modCount)
            throw ConcurrentModificationException()
    }

    override fun add(element: E): Boolean {
        checkModCount()
        parent.add(offset + size, element)
        // The element went in at the view's end, parent index offset + size; modCount is resynced
        // so that this view's own write does not make its next call throw.
        size++
        modCount = parent.modCount
        return true
    }

    override fun addAll(index: Int, elements: Collection<E>): Boolean {
        checkModCount()
        val result = parent.addAll(index + offset, elements)
        if (result) {
            size += elements.size
            modCount = parent.modCount
        }
        return result
    }

    override fun removeAt(index: Int): E {
        checkModCount()
        val result = parent.removeAt(offset + index)
        size--
        modCount = parent.modCount
        return result
    }

    override fun clear() {
        // An empty view returns without checking modCount, so clearing it does not throw even
        // after the parent changed.
        if (size > 0) {
            checkModCount()
            parent.removeRange(offset, offset + size)
            size = 0
            modCount = parent.modCount

        }
    }

    /**
     * @throws ConcurrentModificationException
     */
    override fun contains(element: E): Boolean {
        return indexOf(element) >= 0
    }

    /**
     * @throws ConcurrentModificationException
     */
    override fun containsAll(elements: Collection<E>): Boolean {
        for (e in elements) {
            if (!contains(e)) return false
        }
        return true
    }

    override operator fun get(index: Int): E {
        checkModCount()
        checkElementIndex(index, size)
        return parent[offset + index]
    }

    override fun indexOf(element: E): Int {
        checkModCount()
        // Scans only the view's slice and returns a view-relative index: with offset 2, a match at
        // parent index 4 gives 2.
        for (a in offset until offset + size) {
            if (element == parent[a]) return a - offset
        }
        return -1
    }

    override fun isEmpty(): Boolean {
        return size == 0
    }

    override fun iterator(): MutableIterator<E> {
        return listIterator()
    }

    /**
     * @throws ConcurrentModificationException
     */
    override fun lastIndexOf(element: E): Int {
        checkModCount()
        for (a in (offset + size - 1) downTo offset) {
            if (element == parent[a]) return a - offset
        }
        return -1
    }

    override fun listIterator(): MutableListIterator<E> {
        return listIterator(0)
    }

    /**
     * @throws ConcurrentModificationException
     */
    override fun removeAll(elements: Collection<E>): Boolean {
        var result = false
        for (e in elements) {
            // remove is repeated until it fails, so every copy of each element goes; each call
            // rechecks and resyncs modCount through indexOf and removeAt.
            while (remove(e)) result = true
        }
        return result
    }

    /**
     * @throws ConcurrentModificationException
     */
    override fun retainAll(elements: Collection<E>): Boolean {
        checkModCount()
        val result = parent.retainAllInRange(elements, offset, offset + size)
        // The parent's result is treated as the number of removed elements and subtracted from
        // size.
        if (result > 0) {
            modCount = parent.modCount
            size -= result
        }
        return result > 0
    }

    override fun set(index: Int, element: E): E {
        checkElementIndex(index, size)
        checkModCount()
        val result = parent.set(index + offset, element)
        modCount = parent.modCount
        return result
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<E> {
        if (fromIndex < 0 || fromIndex > toIndex || toIndex > size)
            throw IllegalArgumentException("fromIndex or toIndex are out of bounds")
        checkModCount()
        // Bounds are relative to this view; the new view sits on the same parent with shifted
        // offsets, so with offset 2, subList(1, 3) covers parent indices 3 and 4. Writes through
        // it change parent.modCount without updating this view.
        return SubListView(parent, fromIndex + offset, toIndex + offset)
    }

    override fun listIterator(index: Int): MutableListIterator<E> {
        return SubListIterator(index - 1).also { checkModCount() }
    }

    /**
     * The cursor holds the index last returned by next, or -1 before the first;
     * listIterator(index) passes index - 1 so the first next returns the element at index. Reads
     * go through get, so each step checks modCount and bounds; add, remove and set call
     * throwReadOnly.
     */
    private inner class SubListIterator(private var index: Int) : MutableListIterator<E> {

        override fun add(element: E): Unit = throwReadOnly()

        override fun hasNext() = index < size - 1

        override fun hasPrevious() = index >= 0

        override fun next(): E {
            val nextIndex = index + 1
            checkElementIndex(nextIndex, size)
            index = nextIndex
            return get(nextIndex)
        }

        override fun nextIndex() = index + 1

        override fun previous(): E {
            val current = index
            checkElementIndex(current, size)
            index = current - 1
            return get(current)
        }

        override fun previousIndex() = index

        override fun remove(): Unit = throwReadOnly()

        override fun set(element: E): Unit = throwReadOnly()

    }

    override fun remove(element: E): Boolean {
        val index = indexOf(element) // `checkModCount` is called
        if (index >= 0) {
            removeAt(index) // `modCount` is updated here
            return true
        }
        return false // index == -1
    }

    override fun add(index: Int, element: E) {
        checkModCount()
        parent.add(index + offset, element)
        size++
        modCount = parent.modCount
    }

    override fun addAll(elements: Collection<E>): Boolean {
        return addAll(size, elements)
    }
}
