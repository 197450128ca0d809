/*
 * Wraps a native address with no lifecycle handling; the protected constructors set cPtr directly
 * or to 0, and getCPtr maps null to 0.
 */
package at.bravalia.anyline.core;

public class SWIGTYPE_p_std__shared_ptrT_AssetDelegate_t {
  private transient long cPtr;

  protected SWIGTYPE_p_std__shared_ptrT_AssetDelegate_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_std__shared_ptrT_AssetDelegate_t() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_AssetDelegate_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
