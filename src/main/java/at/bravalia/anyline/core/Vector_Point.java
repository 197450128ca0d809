/*
 * Presents a native vector of Point as a java.util.List. Unlike the wrapper-based element vectors,
 * Point values are passed to and returned from native functions directly as Java objects, with no
 * element address or ownership flag. The vector itself is still held by address and freed by
 * delete or finalize when owned. Insertions and removals bump modCount so AbstractList iterators
 * fail fast. Bulk construction appends element by element.
 */
package at.bravalia.anyline.core;

import io.anyline.opencv.core.Point;

import java.util.AbstractList;
import java.util.RandomAccess;

public class Vector_Point extends AbstractList<Point> implements RandomAccess {
  private transient long nativePtr;
  /**
   * Set from the constructor argument; cleared by delete() once the vector has been freed.
   */
  protected transient boolean swigCMemOwn;

  protected Vector_Point(long nativePtr, boolean _cMemoryOwn) {
    swigCMemOwn = _cMemoryOwn;
    this.nativePtr = nativePtr;
  }
  
  protected static long getCPtr(Vector_Point obj) {
      return (obj == null) ? 0 : obj.nativePtr;
    }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees the owned native vector once, then zeroes the address so repeated calls are harmless.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        anyline_coreJNI.delete_Vector_Point(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public Vector_Point() {
    this(anyline_coreJNI.new_Vector_Point__SWIG_0(), true);
  }

  public Vector_Point(Vector_Point inputVector_Point) {
    // Copies the given vector natively; the Java object is passed too, keeping it referenced while
    // the call runs.
    this(anyline_coreJNI.new_Vector_Point__SWIG_1(Vector_Point.getCPtr(inputVector_Point), inputVector_Point), true);
  }

  public long capacity() {
    return anyline_coreJNI.Vector_Point_capacity(nativePtr, this);
  }

  public void reserve(long n) {
    anyline_coreJNI.Vector_Point_reserve(nativePtr, this, n);
  }

  public boolean isEmpty() {
    return anyline_coreJNI.Vector_Point_isEmpty(nativePtr, this);
  }

  public void clear() {
    anyline_coreJNI.Vector_Point_clear(nativePtr, this);
  }

  public Vector_Point(int count, Point value) {
    // value is handed over as a Java object; the result holds count copies of it.
    this(anyline_coreJNI.new_Vector_Point__SWIG_2(count, value), true);
  }

  public int size() {
    return anyline_coreJNI.Vector_Point_doSize(nativePtr, this);
  }

  public Point get(int index) {
    // Returns the Point produced by the native side; there is no wrapper and no null check here.
    return anyline_coreJNI.Vector_Point_doGet(nativePtr, this, index);
  }

  public Point set(int index, Point e) {
    return anyline_coreJNI.Vector_Point_doSet(nativePtr, this, index, e);
  }

  public boolean add(Point e) {
    // Bumped before the change so an iterator created earlier throws on its next step.
    modCount++;
    anyline_coreJNI.Vector_Point_doAdd__SWIG_0(nativePtr, this, e);
    return true;
  }

  public void add(int index, Point e) {
    modCount++;
    anyline_coreJNI.Vector_Point_doAdd__SWIG_1(nativePtr, this, index, e);
  }

  public Point remove(int index) {
    modCount++;
    // The removed Point comes straight from the native call, with no ownership to manage.
    return anyline_coreJNI.Vector_Point_doRemove(nativePtr, this, index);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // One modCount bump for the whole range; subList(...).clear() routes here.
    modCount++;
    anyline_coreJNI.Vector_Point_doRemoveRange(nativePtr, this, fromIndex, toIndex);
  }

  public Vector_Point(Point[] values) {
    this();
    // Reserves exactly values.length before appending, e.g. 4 points give capacity at least 4 and
    // size 4.
    this.reserve(values.length);
    for (Point value: values) {
      this.add(value);
    }
  }

  public Vector_Point(Iterable<Point> values) {
    // Without a known count this appends one element at a time, with no reserve.
    this();
    for (Point value: values) {
      this.add(value);
    }
  }
}
