/*
 * java.util.Map view of a native map from int keys to SymbolConfidence vectors. Lookups, inserts
 * and removals use native iterators: find returns an iterator that is compared with end to tell
 * whether a key is present, and begin with getNext walks every entry for entrySet. size, isEmpty,
 * clear and containsKey call native code directly. Methods that AbstractMap derives from entrySet,
 * such as keySet and values, work on a snapshot built on each call.
 */
package at.bravalia.anyline.core;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Map_Integer_Vector_SymbolConfidence extends AbstractMap<Integer,Vector_SymbolConfidence> {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected Map_Integer_Vector_SymbolConfidence(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(Map_Integer_Vector_SymbolConfidence obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        anyline_coreJNI.delete_Map_Integer_Vector_SymbolConfidence(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public Map_Integer_Vector_SymbolConfidence() {
    this(anyline_coreJNI.new_Map_Integer_Vector_SymbolConfidence__SWIG_0(), true);
  }

  public Map_Integer_Vector_SymbolConfidence(Map_Integer_Vector_SymbolConfidence other) {
    this(anyline_coreJNI.new_Map_Integer_Vector_SymbolConfidence__SWIG_1(Map_Integer_Vector_SymbolConfidence.getCPtr(other), other), true);
  }

  public boolean isEmpty() {
    return anyline_coreJNI.Map_Integer_Vector_SymbolConfidence_isEmpty(nativePtr, this);
  }

  public void clear() {
    anyline_coreJNI.Map_Integer_Vector_SymbolConfidence_clear(nativePtr, this);
  }

  public int size() {
    return anyline_coreJNI.Map_Integer_Vector_SymbolConfidence_sizeImpl(nativePtr, this);
  }

  public boolean containsKey(Object key) {
    // A key that is not an Integer, including null, can never be stored, so false is returned
    // without a native call.
    if ((key instanceof Integer) == false) {
      return false;
    }

    Integer currentKey = (Integer)key;
    return anyline_coreJNI.Map_Integer_Vector_SymbolConfidence_containsImpl(nativePtr, this, currentKey);
  }

  public Vector_SymbolConfidence get(Object key) {
    if ((key instanceof Integer) == false) {
      return null;
    }

    Integer currentKey = (Integer)key;
    // Each lookup creates two owning iterator wrappers, one for the found position and one for
    // end. Their native iterators are freed when those wrappers are finalized.
    Iterator it = findIterator(currentKey);
    if (Iterator.isNotEqual(it, endIterator()) == true) {
      return Iterator.getValue(it);
    } else {
      return null;
    }
  }

  public Vector_SymbolConfidence put(Integer key, Vector_SymbolConfidence value) {
    // A null key throws NullPointerException when it is unboxed for findIterator. For an existing
    // key, the previous value is read, then replaced through the iterator, then returned. For
    // example, put(3, b) over 3→a returns a and leaves 3→b.
    Iterator it = findIterator(key);
    if (Iterator.isNotEqual(it, endIterator()) == true) {
      Vector_SymbolConfidence oldValue = Iterator.getValue(it);
      Iterator.setValue(it, value);
      return oldValue;
    }

    // Reached only when find returned end, so the key is new and is inserted without a second
    // lookup. null is returned for a new key.
    anyline_coreJNI.Map_Integer_Vector_SymbolConfidence_putUnchecked(nativePtr, this, key.intValue(), Vector_SymbolConfidence.getCPtr(value), value);
    return null;
  }

  public Vector_SymbolConfidence remove(Object key) {
    if ((key instanceof Integer) == false) {
      return null;
    }

    Integer currentKey = (Integer)key;
    Iterator it = findIterator(currentKey);
    if (Iterator.isNotEqual(it, endIterator()) == true) {
      // The value is read before the entry is erased, because the iterator it comes from points at
      // that entry.
      Vector_SymbolConfidence oldValue = Iterator.getValue(it);
      anyline_coreJNI.Map_Integer_Vector_SymbolConfidence_removeUnchecked(nativePtr, this, Iterator.getCPtr(it), it);
      return oldValue;
    }

    return null;
  }

  public Set<Map.Entry<Integer,Vector_SymbolConfidence>> entrySet() {
    // A new HashSet is filled on every call, so adding to or removing from this set does not
    // change the map.
    Set<Map.Entry<Integer,Vector_SymbolConfidence>> result = new HashSet<Map.Entry<Integer,Vector_SymbolConfidence>>();
    Iterator it = beginIterator();
    Iterator endIt = endIterator();

    while (Iterator.isNotEqual(it, endIt) == true) {
      Map.Entry<Integer,Vector_SymbolConfidence> currentEntry = Map_Integer_Vector_SymbolConfidence$Entry.init(new Map_Integer_Vector_SymbolConfidence$Entry(this), it);
      result.add(currentEntry);
      // getNext returns a new wrapper instead of advancing the old one. The loop reassigns it on
      // each step until it equals the end iterator.
      it = Iterator.getNext(it);
    }

    return result;
  }

  // Iterator implementation.

  protected static class Iterator {
    /**
     * Owning handle on a native map iterator. The static helpers take the iterator explicitly and
     * call native code on its pointer.
     */
    private transient long nativePtr;
    protected transient boolean swigCMemOwn;

    protected Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      nativePtr = cPtr;
    }

    protected static long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.nativePtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (nativePtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          anyline_coreJNI.delete_Map_Integer_Vector_SymbolConfidence_Iterator(nativePtr);
        }
        nativePtr = 0;
      }
    }

    static boolean isNotEqual(Iterator it1, Iterator it2) {
      return anyline_coreJNI.Map_Integer_Vector_SymbolConfidence_Iterator_isNot(it1.nativePtr, it1, Iterator.getCPtr(it2), it2);
    }

    static Iterator getNext(Iterator it) {
      return new Iterator(anyline_coreJNI.Map_Integer_Vector_SymbolConfidence_Iterator_getNextUnchecked(it.nativePtr, it), true);
    }

    static int getKey(Iterator it) {
      return anyline_coreJNI.Map_Integer_Vector_SymbolConfidence_Iterator_getKey(it.nativePtr, it);
    }

    static Vector_SymbolConfidence getValue(Iterator it) {
      // The value is wrapped with ownership, so the wrapper frees its native vector when it is
      // deleted or finalized.
      return new Vector_SymbolConfidence(anyline_coreJNI.Map_Integer_Vector_SymbolConfidence_Iterator_getValue(it.nativePtr, it), true);
    }

    static void setValue(Iterator it, Vector_SymbolConfidence value) {
      anyline_coreJNI.Map_Integer_Vector_SymbolConfidence_Iterator_setValue(it.nativePtr, it, Vector_SymbolConfidence.getCPtr(value), value);
    }
  }

  private Iterator findIterator(int key) {
    return new Iterator(anyline_coreJNI.Map_Integer_Vector_SymbolConfidence_find(nativePtr, this, key), true);
  }

  private Iterator beginIterator() {
    return new Iterator(anyline_coreJNI.Map_Integer_Vector_SymbolConfidence_begin(nativePtr, this), true);
  }

  private Iterator endIterator() {
    return new Iterator(anyline_coreJNI.Map_Integer_Vector_SymbolConfidence_end(nativePtr, this), true);
  }

}
