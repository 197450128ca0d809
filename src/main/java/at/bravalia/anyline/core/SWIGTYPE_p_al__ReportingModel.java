/*
 * Holds a native address and exposes it through getCPtr; the wrapper frees nothing, and getCPtr
 * gives 0 for null.
 */
package at.bravalia.anyline.core;

public class SWIGTYPE_p_al__ReportingModel {
  private transient long cPtr;

  protected SWIGTYPE_p_al__ReportingModel(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected SWIGTYPE_p_al__ReportingModel() {
    this.cPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_al__ReportingModel obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
