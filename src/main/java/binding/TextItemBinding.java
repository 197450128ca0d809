/*
 * StringItemBinding whose only output is an image. The String given to setText is passed as it is
 * to ViewBindingsKt.loadImageWithCallback for a private AppCompatImageView, with a null callback.
 * Nothing is observed, so updates arrive only through setText, or through setVariable with the
 * text id; each marks bit 0x1 and requests a rebind.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.visibility.ViewBindingsKt;
import hotel.BindingVariables;

public class TextItemBinding extends StringItemBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEWS = null;

    private final androidx.constraintlayout.widget.ConstraintLayout root;
    private final androidx.appcompat.widget.AppCompatImageView image;

    /**
     * Bits: 0x1 is the text set and 0x2 is a full invalidation. The constructor's invalidateAll
     * replaces the -1 start with 0x2.
     */
    private long dirtyFlags = -1L;

    public TextItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the image view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_VIEWS));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.text == variableId){
            setText((String) variable);
            return true;
        }
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no change callback is registered.
        return false;
    }

    @Override
    public void setText(@Nullable String text) {

        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.text);
        super.requestRebind();
    }

    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.root =  (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.image = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
    // The image view's tag is cleared after mapping, just as the root's is.
    this.image.setTag(null);
    setRootTag(root);
    this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and cleared under the lock, so a setText during the pass sets a bit
            // for the next one.
            this.dirtyFlags = 0;
        }
        String text = this.text;


        // Either bit reloads the image; a null text is passed on unchanged, for example on the
        // first pass before setText is called.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingsKt.loadImageWithCallback(this.image, text, null);
        }
        }
}
