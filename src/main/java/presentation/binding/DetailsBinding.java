/*
 * Abstract data binding for a layout with a message text and a subtitle text. The concrete
 * subclass supplies setSoftUpdateViewModel, and the getter reads the protected field, which starts
 * null.
 */
package presentation.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import app.di.modules.AppUpdateViewModel;

public abstract class DetailsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @Nullable
    protected AppUpdateViewModel softUpdateViewModel;

    /**
     * The text views arrive already resolved and stay fixed for the binding's life.
     * _localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    protected DetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView messageText, AppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.subtitleText = subtitleText;
    }

    public abstract void setSoftUpdateViewModel(@Nullable AppUpdateViewModel softUpdateViewModel);

    @Nullable
    public AppUpdateViewModel getSoftUpdateViewModel() {
        return softUpdateViewModel;
    }
}
