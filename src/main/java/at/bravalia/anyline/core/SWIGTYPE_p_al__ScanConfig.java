/*
 * Stores a native address as a long; the default constructor and a null argument to getCPtr both
 * give 0.
 */
package at.bravalia.anyline.core;

public class SWIGTYPE_p_al__ScanConfig {
  private transient long cPtr;

  protected SWIGTYPE_p_al__ScanConfig(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_al__ScanConfig() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_al__ScanConfig obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
