/*
 * Adapts a native map from strings to Variable objects to the java.util.Map interface, with every
 * operation delegated to anyline_coreJNI on the held handle. Keyed operations first locate a
 * native iterator with findIterator and treat it as a hit only if it differs from a fresh end
 * iterator. Values read through Iterator.getValue become new Variable wrappers, or null when the
 * native side hands back handle 0. Values written go across as Variable.getCPtr plus the object
 * itself. entrySet builds a snapshot of entries, each tied to its own iterator, and delete or
 * finalize releases owned native memory.
 */
package at.bravalia.anyline.core;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Map_String_Shared_ptr_Variable extends AbstractMap<String, Variable> {
  /**
   * Native handle for this map; 0 after delete.
   */
  private transient long cPtr;
  /**
   * True while this wrapper is responsible for freeing the native map in delete.
   */
  protected transient boolean swigCMemOwn;
  
  protected Map_String_Shared_ptr_Variable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }
  
  /**
   * Returns 0 for null instead of dereferencing the wrapper.
   */
  protected static long getCPtr(Map_String_Shared_ptr_Variable obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  public Map_String_Shared_ptr_Variable() {
    // Creates the native map and takes ownership of it.
    this(anyline_coreJNI.new_Map_String_Shared_ptr_Variable__SWIG_0(), true);
  }
  
  public Map_String_Shared_ptr_Variable(Map_String_Shared_ptr_Variable map) {
    // Copy constructor; the source's handle and object are passed to the native copy, and the
    // result is owned here.
    this(anyline_coreJNI.new_Map_String_Shared_ptr_Variable__SWIG_1(Map_String_Shared_ptr_Variable.getCPtr(map), map), true);
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * Guarded by the instance lock; frees owned memory once, then leaves cPtr at 0 so later calls
   * are no-ops.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        anyline_coreJNI.delete_Map_String_Shared_ptr_Variable(cPtr);
      }
      cPtr = 0;
    }
  }
  
  @Override
  public Set<java.util.Map.Entry<String, Variable>> entrySet() {
    // Snapshots the current elements into a HashSet. Later structural changes to the native map
    // are not reflected in the set's size or membership.
    HashSet<java.util.Map.Entry<String, Variable>> result = 
        new HashSet<java.util.Map.Entry<String, Variable>>();
    
    Iterator iter = getBegin();
    Iterator end = endIterator();
    
    // Each pass wraps the current iterator in an entry and then moves to a new iterator for the
    // next element, leaving the wrapped one untouched.
    while(Iterator.isNot(iter, end)) {
      // each entry reads and writes through the native iterator it was created with
      result.add(new Map.Entry<String, Variable>() {
        private Iterator iterator;

        private Map.Entry<String, Variable> init(Iterator iterator) {
          this.iterator = iterator;
          return this;
        }

        @Override
        public String getKey() {
          return Iterator.getKey(iterator);
        }

        @Override
        public Variable getValue() {
          // May return null when the element's native value handle is 0.
          return Iterator.getValue(iterator);
        }

        @Override
        public Variable setValue(Variable value) {
          // Reads the old value first so that Map.Entry.setValue can return it.
          Variable oldValue = Iterator.getValue(iterator);
          Iterator.setValue(iterator, value);
          return oldValue;
        }
      }.init(iter));
      iter = Iterator.next(iter);
    }
    return result;
  }
  
  private Iterator endIterator() {
    return new Iterator(anyline_coreJNI.Map_String_Shared_ptr_Variable_end(cPtr, this), true);
  }
  
  private Iterator getBegin() {
    return new Iterator(anyline_coreJNI.Map_String_Shared_ptr_Variable_begin(cPtr, this), true);
  }
  
  private Iterator findIterator(String key) {
    return new Iterator(anyline_coreJNI.Map_String_Shared_ptr_Variable_find(cPtr, this, key), true);
  }
  
  @Override
  public int size() {
    return anyline_coreJNI.Map_String_Shared_ptr_Variable_sizeImpl(cPtr, this);
  }
  
  @Override
  public boolean isEmpty() {
    return anyline_coreJNI.Map_String_Shared_ptr_Variable_isEmpty(cPtr, this);
  }
  
  @Override
  public void clear() {
    anyline_coreJNI.Map_String_Shared_ptr_Variable_clear(cPtr, this);
  }
  
  @Override
  public boolean containsKey(Object key) {
    // Only String keys can be present; anything else, null included, returns false without a
    // native call.
    if (!(key instanceof String))
      return false;
    String keyCasted = (String) key;
    return anyline_coreJNI.Map_String_Shared_ptr_Variable_containsImpl(cPtr, this, keyCasted);
  }
  
  @Override
  public Variable get(Object key) {
    if (!(key instanceof String))
      return null;
    // get returns null both for a missing key and for an element whose value handle is 0;
    // containsKey tells the two apart.
    Iterator result = findIterator((String)key);
    if (Iterator.isNot(result, endIterator()))
      return Iterator.getValue(result);
    return null;
  }
  
  @Override
  public Variable put(String key, Variable value) {
    Iterator find = findIterator(key);
    // Example: if "x" holds variable v1, put("x", v2) returns a wrapper for v1 and stores v2
    // through the iterator; if "x" is absent, v2 is inserted and null is returned.
    if (Iterator.isNot(find, endIterator())) {
      Variable result = Iterator.getValue(find);
      Iterator.setValue(find, value);
      return result;
    }
    anyline_coreJNI.Map_String_Shared_ptr_Variable_putUnchecked(cPtr, this, key, Variable.getCPtr(value), value);
    return null;
  }
  
  @Override
  public Variable remove(Object key) {
    if (!(key instanceof String))
      return null;
    Iterator find = findIterator((String)key);
    if (Iterator.isNot(find, endIterator())) {
      // The removed value is read before the native remove, because that call consumes the
      // iterator.
      Variable result = Iterator.getValue(find);
      anyline_coreJNI.Map_String_Shared_ptr_Variable_removeUnchecked(cPtr, this, Iterator.getCPtr(find), find);
      return result;
    }
    return null;
  }
  
  /**
   * Owning wrapper for one native iterator, freed in its own delete or finalize like the map.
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
          anyline_coreJNI.delete_Map_String_Shared_ptr_Variable_Iterator(cPtr);
        }
        cPtr = 0;
      }
    }
    
    static String getKey(Iterator iter) {
      return anyline_coreJNI.Map_String_Shared_ptr_Variable_Iterator_getKey(iter.cPtr, iter);
    }
    
    static Variable getValue(Iterator iter) {
      // A 0 handle is turned into null rather than into a Variable wrapping nothing.
      long cPtr = anyline_coreJNI.Map_String_Shared_ptr_Variable_Iterator_getValue(iter.cPtr, iter);
      return (cPtr == 0) ? null : new Variable(cPtr, true);
    }
    
    static boolean isNot(Iterator lhs, Iterator rhs) {
      return anyline_coreJNI.Map_String_Shared_ptr_Variable_Iterator_isNot(lhs.cPtr, lhs, 
          Iterator.getCPtr(rhs), rhs);
    }
    
    static void setValue(Iterator iter, Variable entry) {
      // The Variable's handle and the object are both passed, so the iterator's element takes the
      // new value.
      anyline_coreJNI.Map_String_Shared_ptr_Variable_Iterator_setValue(iter.cPtr, iter, Variable.getCPtr(entry), entry);
    }
    
    static Iterator next(Iterator iter) {
      // Creates a new owned iterator each step; the previous one stays alive for as long as an
      // entry references it.
      return new Iterator(
          anyline_coreJNI.Map_String_Shared_ptr_Variable_Iterator_getNextUnchecked(iter.cPtr, iter), true);
    }

  }
}
