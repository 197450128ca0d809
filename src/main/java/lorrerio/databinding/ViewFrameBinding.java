/*
 * Holds the two views of a frame binding, a FrameLayout container and a content view of any View
 * type, which ViewFrameBindingImpl passes in by position.
 */
package lorrerio.databinding;

import android.view.View;

public abstract class ViewFrameBinding extends androidx.databinding.ViewDataBinding {
    public final View contentView;
    public final android.widget.FrameLayout frameContainer;
    protected ViewFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View contentView
            , android.widget.FrameLayout frameContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.frameContainer = frameContainer;
    }
}
