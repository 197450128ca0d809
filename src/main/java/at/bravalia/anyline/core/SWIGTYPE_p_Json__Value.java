/*
 * Opaque holder for a native address: no methods act on it, and getCPtr yields 0 when given null.
 */
package at.bravalia.anyline.core;

public class SWIGTYPE_p_Json__Value {
  private transient long cPtr;

  protected SWIGTYPE_p_Json__Value(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_Json__Value() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_Json__Value obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
