/*
 * Holds a native address as a long; the futureUse argument is ignored, and getCPtr returns 0 for
 * null.
 */
package at.bravalia.anyline.core;

public class SWIGTYPE_p_std__vectorT_char_t {
  private transient long cPtr;

  protected SWIGTYPE_p_std__vectorT_char_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_char_t() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_char_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
