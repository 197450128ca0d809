/*
 * Keeps a native address untouched; cPtr is never freed here, and getCPtr maps a null wrapper to
 * 0.
 */
package at.bravalia.anyline.core;

public class SWIGTYPE_p_al__Pattern {
  private transient long cPtr;

  protected SWIGTYPE_p_al__Pattern(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_al__Pattern() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_al__Pattern obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
