/*
 * Stores a native address set at construction and exposed through getCPtr, which gives 0 for a
 * null wrapper; nothing frees it.
 */
package at.bravalia.anyline.core;

public class SWIGTYPE_p_std__vectorT_double_t {
  private transient long cPtr;

  protected SWIGTYPE_p_std__vectorT_double_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_double_t() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_double_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
