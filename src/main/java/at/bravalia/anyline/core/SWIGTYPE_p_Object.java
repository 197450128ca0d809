/*
 * Wraps a native address as a long that it never releases; getCPtr turns a null wrapper into 0.
 */
package at.bravalia.anyline.core;

public class SWIGTYPE_p_Object {
  private transient long cPtr;

  protected SWIGTYPE_p_Object(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_Object() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_Object obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
