/*
 * Copy-on-write helpers for trie node buffers laid out as key/value pairs followed by child nodes;
 * each returns a fresh array.
 */
package app.trie

import app.trie.TrieNode

/**
 * Opens two slots at index for the key, then the value.
 */
internal fun Array<Any?>.insertEntry(index: Int, key: Any?, value: Any?): Array<Any?> {
    val newBuffer = arrayOfNulls<Any>(size + 2)

    copyInto(newBuffer, endIndex = index)
    copyInto(newBuffer, index + 2, index, size)
    newBuffer[index] = key
    newBuffer[index + 1] = value

    return newBuffer
}

/**
 * Drops the pair at index, shrinking the buffer by two.
 */
internal fun Array<Any?>.removeEntry(index: Int): Array<Any?> {
    val newBuffer = arrayOfNulls<Any>(size - 2)

    copyInto(newBuffer, endIndex = index)
    copyInto(newBuffer, index, index + 2, size)

    return newBuffer
}

/**
 * Drops the one slot at valueIndex.
 */
internal fun Array<Any?>.removeValue(valueIndex: Int): Array<Any?> {
    val newBuffer = arrayOfNulls<Any>(size - 1)

    copyInto(newBuffer, endIndex = valueIndex)
    copyInto(newBuffer, valueIndex, valueIndex + 1, size)

    return newBuffer
}

/**
 * Drops the pair at entryIndex and puts node at nodeIndex-2; e.g. [k0,v0,k1,v1,n0] with 0 and 5
 * gives [k1,v1,n0,node].
 */
internal fun Array<Any?>.replaceEntryWithNode(
    entryIndex: Int,
    nodeIndex: Int,
    node: TrieNode
): Array<Any?> {
    val newBuffer = arrayOfNulls<Any>(size - 1)

    copyInto(newBuffer, endIndex = entryIndex)
    copyInto(newBuffer, entryIndex, entryIndex + 2, nodeIndex)
    newBuffer[nodeIndex - 2] = node
    copyInto(newBuffer, nodeIndex - 1, nodeIndex, size)

    return newBuffer
}

/**
 * Swaps the slot at nodeIndex for key/value at valueIndex; e.g. [k0,v0,n0,n1] with 2 and 2 gives
 * [k0,v0,key,value,n1].
 */
internal fun Array<Any?>.insertEntryIntoNode(
    nodeIndex: Int,
    valueIndex: Int,
    key: Any?,
    value: Any?
): Array<Any?> {
    val newBuffer = copyOf(size + 1)

    newBuffer.copyInto(newBuffer, nodeIndex + 2, nodeIndex + 1, size)
    newBuffer.copyInto(newBuffer, valueIndex + 2, valueIndex, nodeIndex)
    newBuffer[valueIndex] = key
    newBuffer[valueIndex + 1] = value

    return newBuffer
}

/**
 * Five-bit slice from 0 to 31; e.g. 96 with step 5 gives 3.
 */
internal fun Int.indexSegment(step: Int): Int {
    return (this shr step) and 0x01f
}
