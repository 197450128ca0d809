/*
 * Presents a native vector of Contour as a java.util.List. Every read and write forwards to a
 * native function with the stored address. AbstractList builds iteration, indexOf, equals and
 * subList on top of size, get, set, add and remove. modCount is bumped on each insertion and
 * removal so AbstractList iterators fail fast on them. get hands back a non-owning view of the
 * element in place. set and remove hand back wrappers that own their native object.
 */
package at.bravalia.anyline.core;

import java.util.AbstractList;
import java.util.RandomAccess;

public class Vector_Contour extends AbstractList<Contour> implements RandomAccess {
  private transient long nativePtr;
  /**
   * Set from the constructor argument; cleared by delete() once the vector has been freed.
   */
  protected transient boolean swigCMemOwn;

  protected Vector_Contour(long nativePtr, boolean _cMemoryOwn) {
    swigCMemOwn = _cMemoryOwn;
    this.nativePtr = nativePtr;
  }
  
  protected static long getCPtr(Vector_Contour obj) {
      return (obj == null) ? 0 : obj.nativePtr;
    }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Releases the native vector once if owned, then zeroes the address so later calls are no-ops.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        anyline_coreJNI.delete_Vector_Contour(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public Vector_Contour() {
    this(anyline_coreJNI.new_Vector_Contour__SWIG_0(), true);
  }

  public Vector_Contour(Vector_Contour inputVector_Contour) {
    // Copies the given vector natively. The Java object is passed along with its address, which
    // keeps it referenced for the duration of the call.
    this(anyline_coreJNI.new_Vector_Contour__SWIG_1(Vector_Contour.getCPtr(inputVector_Contour), inputVector_Contour), true);
  }

  public long capacity() {
    return anyline_coreJNI.Vector_Contour_capacity(nativePtr, this);
  }

  public void reserve(long n) {
    anyline_coreJNI.Vector_Contour_reserve(nativePtr, this, n);
  }

  public boolean isEmpty() {
    return anyline_coreJNI.Vector_Contour_isEmpty(nativePtr, this);
  }

  public void clear() {
    anyline_coreJNI.Vector_Contour_clear(nativePtr, this);
  }

  /**
   * Builds a vector holding count copies of value, e.g. (3, c) gives size 3.
   */
  public Vector_Contour(int count, Contour value) {
    this(anyline_coreJNI.new_Vector_Contour__SWIG_2(count, Contour.getCPtr(value), value), true);
  }

  public int size() {
    return anyline_coreJNI.Vector_Contour_doSize(nativePtr, this);
  }

  /**
   * The returned wrapper refers to the element inside the vector and does not free it on delete.
   * A zero pointer yields null.
   */
  public Contour get(int index) {
	long cPtr = anyline_coreJNI.Vector_Contour_doGet(nativePtr, this, index);
	return (cPtr == 0) ? null : new Contour(cPtr, false);
  }

  /**
   * The returned wrapper owns its native object, so deleting or finalizing it frees that object; a
   * 0 address gives null.
   */
  public Contour set(int index, Contour e) {
	long cPtr = anyline_coreJNI.Vector_Contour_doSet(nativePtr, this, index, Contour.getCPtr(e), e);
    return (cPtr == 0) ? null : new Contour(cPtr, true);
  }

  public boolean add(Contour e) {
    // Incremented before the change so an iterator created earlier throws
    // ConcurrentModificationException on its next step.
    modCount++;
    anyline_coreJNI.Vector_Contour_doAdd__SWIG_0(nativePtr, this, Contour.getCPtr(e), e);
    // Always true, as the Collection contract requires for a list that accepts every element.
    return true;
  }

  public void add(int index, Contour e) {
    modCount++;
    anyline_coreJNI.Vector_Contour_doAdd__SWIG_1(nativePtr, this, index, Contour.getCPtr(e), e);
  }

  public Contour remove(int index) {
    modCount++;
    // The removed element comes back as an owning wrapper; a 0 address gives null.
    long cPtr = anyline_coreJNI.Vector_Contour_doRemove(nativePtr, this, index);
    return (cPtr == 0) ? null : new Contour(cPtr, true);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // One bump covers the whole range; AbstractList.subList(...).clear() routes here.
    modCount++;
    anyline_coreJNI.Vector_Contour_doRemoveRange(nativePtr, this, fromIndex, toIndex);
  }

  public Vector_Contour(Contour[] values) {
    this();
    // Sizes storage once up front, e.g. 5 values reserve capacity 5 before five appends. A null
    // array throws NullPointerException here.
    this.reserve(values.length);
    for (Contour value: values) {
      this.add(value);
    }
  }

  public Vector_Contour(Iterable<Contour> values) {
    // No reserve, since an Iterable gives no count in advance.
    this();
    for (Contour value: values) {
      this.add(value);
    }
  }
}
