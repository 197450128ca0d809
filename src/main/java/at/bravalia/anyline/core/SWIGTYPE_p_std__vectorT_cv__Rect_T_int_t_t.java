/*
 * Opaque wrapper around a native address that nothing here dereferences or frees; getCPtr returns
 * cPtr, or 0 when given null.
 */
package at.bravalia.anyline.core;

public class SWIGTYPE_p_std__vectorT_cv__Rect_T_int_t_t {
  private transient long cPtr;

  protected SWIGTYPE_p_std__vectorT_cv__Rect_T_int_t_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_cv__Rect_T_int_t_t() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_cv__Rect_T_int_t_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
