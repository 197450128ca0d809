/*
 * Java handle for a native contour made of a point list and a bounding rectangle. It can be built
 * empty, as a copy, from points, from points plus a rectangle, or from a rectangle alone. Each
 * accessor calls anyline_coreJNI with the stored pointer. finalize calls delete, which frees the
 * native contour only while this wrapper owns it.
 */
package at.bravalia.anyline.core;

import io.anyline.opencv.core.Rect;

public class Contour {
  private transient long nativePtr;
  private transient boolean ownsMemory;

  public Contour() {
    this(anyline_coreJNI.new_Contour__SWIG_0(), true);
  }

  protected Contour(long cPtr, boolean cMemoryOwn) {
    ownsMemory = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(Contour obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (ownsMemory) {
        ownsMemory = false;
        anyline_coreJNI.delete_Contour(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * Changes whether this wrapper owns its native memory. With false, delete and finalize only drop
   * the pointer and leave the native contour alive.
   */
  protected void swigSetCMemOwn(boolean own) {
    ownsMemory = own;
  }

  public Contour(Contour contour) {
    this(anyline_coreJNI.new_Contour__SWIG_4(Contour.getCPtr(contour), contour), true);
  }

  public Contour(Vector_Point contour) {
    this(anyline_coreJNI.new_Contour__SWIG_1(Vector_Point.getCPtr(contour), contour), true);
  }

  public Contour(Vector_Point contour, Rect rect) {
    this(anyline_coreJNI.new_Contour__SWIG_2(Vector_Point.getCPtr(contour), contour, rect), true);
  }

  public Contour(Rect boundingRect) {
    this(anyline_coreJNI.new_Contour__SWIG_3(boundingRect), true);
  }

  public void setBoundingRect(Rect boundingRect) {
    anyline_coreJNI.Contour_setBoundingRect(nativePtr, this, boundingRect);
  }

  public Rect boundingRect() {
    return anyline_coreJNI.Contour_boundingRect(nativePtr, this);
  }

  public Vector_Point contour() {
    // The returned wrapper is created without ownership, so deleting it never frees these points;
    // they stay with this contour's native object.
    return new Vector_Point(anyline_coreJNI.Contour_contour(nativePtr, this), false);
  }

}
