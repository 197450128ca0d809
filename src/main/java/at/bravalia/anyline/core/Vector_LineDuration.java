/*
 * Presents a native vector of LineDuration as a java.util.List, forwarding every operation to a
 * native function along with the stored address. AbstractList supplies iteration, search and
 * sublists on top of these overrides. modCount moves on each insertion and removal so iterators
 * fail fast. get wraps elements without ownership, while set and remove return owning wrappers.
 * Each of these three wraps whatever address comes back, with no null check.
 */
package at.bravalia.anyline.core;

import java.util.AbstractList;
import java.util.RandomAccess;

public class Vector_LineDuration extends AbstractList<LineDuration> implements RandomAccess {
  private transient long nativePtr;
  /**
   * Set from the constructor argument; cleared by delete() once the vector has been freed.
   */
  protected transient boolean swigCMemOwn;

  protected Vector_LineDuration(long nativePtr, boolean _cMemoryOwn) {
    swigCMemOwn = _cMemoryOwn;
    this.nativePtr = nativePtr;
  }
  
  protected static long getCPtr(Vector_LineDuration obj) {
      return (obj == null) ? 0 : obj.nativePtr;
    }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees the native vector only when owned, then zeroes the address; further calls do nothing.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        anyline_coreJNI.delete_Vector_LineDuration(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public Vector_LineDuration() {
    this(anyline_coreJNI.new_Vector_LineDuration__SWIG_0(), true);
  }

  public Vector_LineDuration(Vector_LineDuration inputVector_LineDuration) {
    // Copies the given vector natively; the Java object travels with its address so it stays
    // referenced during the call.
    this(anyline_coreJNI.new_Vector_LineDuration__SWIG_1(Vector_LineDuration.getCPtr(inputVector_LineDuration), inputVector_LineDuration), true);
  }

  public long capacity() {
    return anyline_coreJNI.Vector_LineDuration_capacity(nativePtr, this);
  }

  public void reserve(long n) {
    anyline_coreJNI.Vector_LineDuration_reserve(nativePtr, this, n);
  }

  public boolean isEmpty() {
    return anyline_coreJNI.Vector_LineDuration_isEmpty(nativePtr, this);
  }

  public void clear() {
    anyline_coreJNI.Vector_LineDuration_clear(nativePtr, this);
  }

  /**
   * Fills a new vector with count copies of value.
   */
  public Vector_LineDuration(int count, LineDuration value) {
    this(anyline_coreJNI.new_Vector_LineDuration__SWIG_2(count, LineDuration.getCPtr(value), value), true);
  }

  public int size() {
    return anyline_coreJNI.Vector_LineDuration_doSize(nativePtr, this);
  }

  public LineDuration get(int index) {
    // Non-owning view of the element in place; a 0 address still yields a wrapper rather than
    // null.
    return new LineDuration(anyline_coreJNI.Vector_LineDuration_doGet(nativePtr, this, index), false);
  }

  public LineDuration set(int index, LineDuration e) {
    // Returned wrapper owns its native object and frees it on delete or finalize.
    return new LineDuration(anyline_coreJNI.Vector_LineDuration_doSet(nativePtr, this, index, LineDuration.getCPtr(e), e), true);
  }

  public boolean add(LineDuration e) {
    // Bumped first so an iterator created earlier fails on its next step.
    modCount++;
    anyline_coreJNI.Vector_LineDuration_doAdd__SWIG_0(nativePtr, this, LineDuration.getCPtr(e), e);
    return true;
  }

  public void add(int index, LineDuration e) {
    modCount++;
    anyline_coreJNI.Vector_LineDuration_doAdd__SWIG_1(nativePtr, this, index, LineDuration.getCPtr(e), e);
  }

  public LineDuration remove(int index) {
    modCount++;
    // Wraps the removed element with ownership, so it is freed when that wrapper is deleted.
    return new LineDuration(anyline_coreJNI.Vector_LineDuration_doRemove(nativePtr, this, index), true);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // A single modCount bump for the whole range; reached through subList(...).clear().
    modCount++;
    anyline_coreJNI.Vector_LineDuration_doRemoveRange(nativePtr, this, fromIndex, toIndex);
  }

  public Vector_LineDuration(LineDuration[] values) {
    this();
    // Reserves exactly values.length so the appends that follow do not grow storage step by step;
    // a null array throws NullPointerException.
    this.reserve(values.length);
    for (LineDuration value: values) {
      this.add(value);
    }
  }

  public Vector_LineDuration(Iterable<LineDuration> values) {
    // Appends one by one without reserving, since the Iterable's length is unknown.
    this();
    for (LineDuration value: values) {
      this.add(value);
    }
  }
}
