/*
 * Holder for a line number, line text and integer duration kept in a native struct. Each getter
 * and setter reads or writes that struct through anyline_coreJNI, so no value is cached on the
 * Java side. The default constructor allocates and owns the struct, and delete or finalize frees
 * it.
 */
package at.bravalia.anyline.core;

public class LineDuration {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  public LineDuration() {
    this(anyline_coreJNI.new_LineDuration(), true);
  }

  protected LineDuration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(LineDuration obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        anyline_coreJNI.delete_LineDuration(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public int getLineNumber() {
    return anyline_coreJNI.LineDuration_lineNumber_get(nativePtr, this);
  }

  public void setLineNumber(int value) {
    anyline_coreJNI.LineDuration_lineNumber_set(nativePtr, this, value);
  }

  public String getLineText() {
    return anyline_coreJNI.LineDuration_lineText_get(nativePtr, this);
  }

  public void setLineText(String value) {
    anyline_coreJNI.LineDuration_lineText_set(nativePtr, this, value);
  }

  public int getDuration() {
    return anyline_coreJNI.LineDuration_duration_get(nativePtr, this);
  }

  public void setDuration(int value) {
    anyline_coreJNI.LineDuration_duration_set(nativePtr, this, value);
  }

}
