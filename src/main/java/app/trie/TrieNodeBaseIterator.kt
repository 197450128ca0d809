/*
 * Walks a node buffer by index: entry slots below size, two at a time, then node slots to the end,
 * one at a time; reset or resetToStart points it at a buffer.
 */
package app.trie

/**
 * Base iterator over a trie node's buffer: the entries come first, followed by the child nodes.
 */
abstract class TrieNodeBaseIterator : Iterator<Any?> {

    private var buffer: Array<Any?> = TrieNode.EMPTY.buffer
    protected var index = 0
    /**
     * Boundary between entry slots and node slots.
     */
    private var size = 0

    /**
     * Reports remaining entries only, not child nodes.
     */
    override fun hasNext(): Boolean = hasNextEntry()

    fun currentKey(): Any? {
        assertions.Kyber.check(hasNextEntry())
        return buffer[index]
    }

    fun currentNode(): TrieNode {
        assertions.Kyber.check(hasNextNode())
        return buffer[index] as TrieNode
    }

    fun skipEntry() {
        assertions.Kyber.check(hasNextEntry())
        index += 2
    }

    fun skipNode() {
        assertions.Kyber.check(hasNextNode())
        index++
    }

    fun hasNextEntry() = index < size

    /**
     * Only valid once entries are exhausted; true while node slots remain.
     */
    fun hasNextNode(): Boolean {
        assertions.Kyber.check(index >= size)
        return index < buffer.size
    }

    fun resetToStart(buffer: Array<Any?>, size: Int) = reset(buffer, size, 0)

    fun reset(buffer: Array<Any?>, size: Int, index: Int) {
        this.buffer = buffer
        this.size = size
        this.index = index
    }

    protected fun getBuffer(): Array<Any?> = buffer
}
