/*
 * Presents a native map from strings to Map_Integer_Vector_SymbolConfidence values as a
 * java.util.Map, holding a native handle and delegating storage to anyline_coreJNI. Values cross
 * the boundary as wrapper objects. Reads wrap the handle returned for an element in a new
 * Map_Integer_Vector_SymbolConfidence. Writes pass the value's handle from
 * Map_Integer_Vector_SymbolConfidence.getCPtr together with the value object itself. Each keyed
 * operation first obtains a native iterator through findIterator and compares it with a fresh end
 * iterator. entrySet walks begin to end, giving every entry its own iterator. The native map is
 * freed through delete, called directly or by finalize.
 */
package at.bravalia.anyline.core;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Map_String_Map_Int_Vector_SymbolConfidence extends AbstractMap<String, Map_Integer_Vector_SymbolConfidence> {
  /**
   * Handle of the native map used by all native calls; zeroed by delete.
   */
  private transient long cPtr;
  /**
   * Decides whether delete frees the native map or only drops the handle.
   */
  protected transient boolean swigCMemOwn;
  
  protected Map_String_Map_Int_Vector_SymbolConfidence(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }
  
  /**
   * Maps a null wrapper to handle 0, so a missing source can still be passed to a native call.
   */
  protected static long getCPtr(Map_String_Map_Int_Vector_SymbolConfidence obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  public Map_String_Map_Int_Vector_SymbolConfidence() {
    // Obtains a new native map and marks this wrapper as its owner.
    this(anyline_coreJNI.new_Map_String_Map_Int_Vector_SymbolConfidence__SWIG_0(), true);
  }
  
  public Map_String_Map_Int_Vector_SymbolConfidence(Map_String_Map_Int_Vector_SymbolConfidence map) {
    // Copies through the native side, passing the source's handle and the source object; the copy
    // is owned by the new wrapper.
    this(anyline_coreJNI.new_Map_String_Map_Int_Vector_SymbolConfidence__SWIG_1(Map_String_Map_Int_Vector_SymbolConfidence.getCPtr(map), map), true);
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * Runs at most once per handle: after the first call cPtr is 0, so a second explicit call or a
   * later finalize does nothing.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        anyline_coreJNI.delete_Map_String_Map_Int_Vector_SymbolConfidence(cPtr);
      }
      cPtr = 0;
    }
  }
  
  @Override
  public Set<java.util.Map.Entry<String, Map_Integer_Vector_SymbolConfidence>> entrySet() {
    // Each call returns an independent HashSet; its entries stay bound to native iterators, so
    // they reflect later value changes made through those iterators.
    HashSet<java.util.Map.Entry<String, Map_Integer_Vector_SymbolConfidence>> result = 
        new HashSet<java.util.Map.Entry<String, Map_Integer_Vector_SymbolConfidence>>();
    
    Iterator iter = getBegin();
    Iterator end = endIterator();
    
    // Stops once iter compares equal to end. For an empty map, begin already equals end and an
    // empty set is returned.
    while(Iterator.isNot(iter, end)) {
      // each entry reads and writes through the native iterator it was created with
      result.add(new Map.Entry<String, Map_Integer_Vector_SymbolConfidence>() {
        private Iterator iterator;

        private Map.Entry<String, Map_Integer_Vector_SymbolConfidence> init(Iterator iterator) {
          this.iterator = iterator;
          return this;
        }

        @Override
        public String getKey() {
          return Iterator.getKey(iterator);
        }

        @Override
        public Map_Integer_Vector_SymbolConfidence getValue() {
          // Each call wraps the native element again, so two calls on the same entry return
          // different Java objects.
          return Iterator.getValue(iterator);
        }

        @Override
        public Map_Integer_Vector_SymbolConfidence setValue(Map_Integer_Vector_SymbolConfidence value) {
          // The previous value is captured before the overwrite so it can be returned, as
          // Map.Entry.setValue requires.
          Map_Integer_Vector_SymbolConfidence oldValue = Iterator.getValue(iterator);
          Iterator.setValue(iterator, value);
          return oldValue;
        }
      }.init(iter));
      iter = Iterator.next(iter);
    }
    return result;
  }
  
  private Iterator endIterator() {
    return new Iterator(anyline_coreJNI.Map_String_Map_Int_Vector_SymbolConfidence_end(cPtr, this), true);
  }
  
  private Iterator getBegin() {
    return new Iterator(anyline_coreJNI.Map_String_Map_Int_Vector_SymbolConfidence_begin(cPtr, this), true);
  }
  
  private Iterator findIterator(String key) {
    return new Iterator(anyline_coreJNI.Map_String_Map_Int_Vector_SymbolConfidence_find(cPtr, this, key), true);
  }
  
  @Override
  public int size() {
    // The count comes straight from the native map; the inherited isEmpty logic is bypassed by the
    // override below.
    return anyline_coreJNI.Map_String_Map_Int_Vector_SymbolConfidence_sizeImpl(cPtr, this);
  }
  
  @Override
  public boolean isEmpty() {
    return anyline_coreJNI.Map_String_Map_Int_Vector_SymbolConfidence_isEmpty(cPtr, this);
  }
  
  @Override
  public void clear() {
    anyline_coreJNI.Map_String_Map_Int_Vector_SymbolConfidence_clear(cPtr, this);
  }
  
  @Override
  public boolean containsKey(Object key) {
    // Keys of any other type, and null, count as absent and never reach native code.
    if (!(key instanceof String))
      return false;
    String keyCasted = (String) key;
    return anyline_coreJNI.Map_String_Map_Int_Vector_SymbolConfidence_containsImpl(cPtr, this, keyCasted);
  }
  
  @Override
  @SuppressWarnings("boxing")
  public Map_Integer_Vector_SymbolConfidence get(Object key) {
    if (!(key instanceof String))
      return null;
    // The element counts as found only when the iterator differs from the end; otherwise get
    // returns null.
    Iterator result = findIterator((String)key);
    if (Iterator.isNot(result, endIterator()))
      return Iterator.getValue(result);
    return null;
  }
  
  @Override
  public Map_Integer_Vector_SymbolConfidence put(String key, Map_Integer_Vector_SymbolConfidence value) {
    Iterator find = findIterator(key);
    // Existing key: the old value is returned as a new wrapper and the element is overwritten in
    // place through the iterator.
    if (Iterator.isNot(find, endIterator())) {
      Map_Integer_Vector_SymbolConfidence result = Iterator.getValue(find);
      Iterator.setValue(find, value);
      return result;
    }
    // New key: the insertion is made without another lookup, since the search above already showed
    // the key is missing.
    anyline_coreJNI.Map_String_Map_Int_Vector_SymbolConfidence_putUnchecked(cPtr, this, key, Map_Integer_Vector_SymbolConfidence.getCPtr(value), value);
    return null;
  }
  
  @Override
  public Map_Integer_Vector_SymbolConfidence remove(Object key) {
    if (!(key instanceof String))
      return null;
    Iterator find = findIterator((String)key);
    // Reads the value for the return before the native removal consumes the iterator.
    if (Iterator.isNot(find, endIterator())) {
      Map_Integer_Vector_SymbolConfidence result = Iterator.getValue(find);
      anyline_coreJNI.Map_String_Map_Int_Vector_SymbolConfidence_removeUnchecked(cPtr, this, Iterator.getCPtr(find), find);
      return result;
    }
    return null;
  }
  
  /**
   * Owns one native position in the map; each helper passes both the handle and the object to its
   * native call.
   */
  protected static class Iterator {
    private transient long cPtr;
    protected transient boolean swigCMemOwn;
    
    static protected long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.cPtr;
    }
    
    protected Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      this.cPtr = cPtr;
    }
    
    @Override
    protected void finalize() {
      delete();
    }
    
    public synchronized void delete() {
      if (cPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          anyline_coreJNI.delete_Map_String_Map_Int_Vector_SymbolConfidence_Iterator(cPtr);
        }
        cPtr = 0;
      }
    }
    
    static String getKey(Iterator iter) {
      return anyline_coreJNI.Map_String_Map_Int_Vector_SymbolConfidence_Iterator_getKey(iter.cPtr, iter);
    }
    
    static Map_Integer_Vector_SymbolConfidence getValue(Iterator iter) {
      // Builds a new wrapper on every call, passing true as the second constructor argument, so an
      // identity (==) comparison between two reads of the same element is false.
      return new Map_Integer_Vector_SymbolConfidence(anyline_coreJNI.Map_String_Map_Int_Vector_SymbolConfidence_Iterator_getValue(iter.cPtr, iter), true);
    }
    
    static boolean isNot(Iterator lhs, Iterator rhs) {
      return anyline_coreJNI.Map_String_Map_Int_Vector_SymbolConfidence_Iterator_isNot(lhs.cPtr, lhs, 
          Iterator.getCPtr(rhs), rhs);
    }
    
    /**
     * Passes the wrapper's handle and the wrapper object; the element is replaced through the
     * iterator position.
     */
    static void setValue(Iterator iter, Map_Integer_Vector_SymbolConfidence entry) {
      anyline_coreJNI.Map_String_Map_Int_Vector_SymbolConfidence_Iterator_setValue(iter.cPtr, iter, Map_Integer_Vector_SymbolConfidence.getCPtr(entry), entry);
    }
    
    /**
     * Returns a separate owned iterator for the following element and leaves the argument
     * unchanged, which entrySet depends on.
     */
    static Iterator next(Iterator iter) {
      return new Iterator(
          anyline_coreJNI.Map_String_Map_Int_Vector_SymbolConfidence_Iterator_getNextUnchecked(iter.cPtr, iter), true);
    }

  }
}
