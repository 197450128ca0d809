/*
 * Holds the scanner screen's single ScanView, set once at construction. Unlike the other screen
 * bindings, it has no view model slot.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.anyline.view.ScanView;

/**
 * The passport scanner screen: the scanner's camera view fills it.
 */
public abstract class ActivityPassportScannerBinding extends ViewDataBinding {
  @NonNull
  public final ScanView scanView;

  protected ActivityPassportScannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScanView scanView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanView = scanView;
  }
}
