/*
 * Binds a Step to the offline payment step layout, and the static inflate methods create the
 * binding from that layout. The concrete subclass implements setViewModel, and getViewModel reads
 * the protected field, which starts null.
 */
package presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.nordavio.android.R;
import app.nordavio.home.presentation.widget.OfflinePaymentProgressView.Step;

public abstract class OfflinePaymentProgressBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @Nullable
    protected Step viewModel;

    /**
     * The three views arrive already resolved from the inflated layout and stay fixed.
     * _localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    protected OfflinePaymentProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayoutCompat rootLayout, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static OfflinePaymentProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component argument, DataBindingUtil's default binding component is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OfflinePaymentProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates offline_payment_step_view and returns its binding cast to this
        // type. root supplies layout params even when attachToRoot is false.
        return ViewDataBinding.<OfflinePaymentProgressBinding>inflateInternal(inflater, R.layout.offline_payment_step_view, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable Step viewModel);

    @Nullable
    public Step getViewModel() {
        return viewModel;
    }
}
