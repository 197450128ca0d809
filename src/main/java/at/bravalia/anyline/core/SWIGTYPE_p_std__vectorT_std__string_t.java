/*
 * Keeps a native address and returns it through getCPtr; it owns no memory, and a null wrapper
 * maps to 0.
 */
package at.bravalia.anyline.core;

public class SWIGTYPE_p_std__vectorT_std__string_t {
  private transient long cPtr;

  protected SWIGTYPE_p_std__vectorT_std__string_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_std__string_t() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_std__string_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
