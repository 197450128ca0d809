/*
 * Registers the app module's binding mapper so the merged mapper can resolve its layouts.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.nordavio.android.DataBinderMapperImpl());
  }
}
