/*
 * Carries a native address without reading or freeing it; getCPtr returns it and treats a null
 * wrapper as address 0.
 */
package at.bravalia.anyline.core;

public class SWIGTYPE_p_std__vectorT_al__Square_t {
  private transient long cPtr;

  protected SWIGTYPE_p_std__vectorT_al__Square_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_al__Square_t() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_al__Square_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
