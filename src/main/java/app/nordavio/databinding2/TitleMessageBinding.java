/*
 * Binds the title and message layout to three plain variables. Each setter stores its value, sets
 * a dirty bit and requests a rebind, and executeBindings then writes the title view and the
 * subtitle view for the bits that changed. The title view shows the spanned message when one is
 * set, otherwise the title text. No LiveData or observable is registered, so the setters are the
 * only path to the views.
 */
package app.nordavio.databinding2;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.nordavio.android.BR;
import res.ViewIds;

public class TitleMessageBinding extends AbstractTitleMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 and 4 are looked up by id; slots 0 to 2 are the tagged root, subtitle and title
     * views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.dividerView, 3);
        sViewsWithIds.put(ViewIds.titleMessageIconView, 4);
    }
    // views
    private final RelativeLayout rootLayout;

    /**
     * Bits: 0x1 title, 0x2 subtitle, 0x4 message, 0x8 full rebind from invalidateAll; -1 marks
     * everything as pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public TitleMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TitleMessageBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[4]
                , (View) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false and leave all values unchanged; a value of the wrong type for a
        // known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.message == variableId) {
            setMessage((Spanned) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        // The bit is set under the same lock that executeBindings uses to read and reset the
        // flags, so it cannot be lost between those two steps.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setMessage(Spanned Message) {
        this.message = Message;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read from the fields after the flags have been taken, so they reflect the
        // latest setter calls.
        String subtitle = this.subtitle;
        CharSequence messageOrTitle = null;
        Spanned message = this.message;
        String title = this.title;

        // Mask 0xd means title, message or a full rebind. Example: setSubtitle alone sets 0x2; 0x2
        // & 0xd is 0, so the title view is left as it is, while 0x2 & 0xa updates the subtitle.
        if ((dirtyFlags & 0xdL) != 0) {
            // the spanned message takes precedence over the plain title
            messageOrTitle = message == null ? title : message;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, messageOrTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
}
