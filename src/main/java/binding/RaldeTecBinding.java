/*
 * Abstract typed binding for place_item_view, with three text views for a place's name, walking
 * time and driving time. It is like the detailed place item binding but has no distance field. The
 * setters are abstract and are implemented by the concrete binding that inflateInternal creates.
 * The getters return the protected fields, which are null until set.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.nordavio.android.R;

public abstract class RaldeTecBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView walkingText;
    @NonNull
    public final AppCompatTextView drivingText;
    /**
     * Written by the concrete binding's setters and read back by the getters below.
     */
    @Nullable
    protected String name;
    @Nullable
    protected String walkingTime;
    @Nullable
    protected String drivingTime;

    /**
     * The concrete binding resolves the three text views and passes them in, already cast,
     * together with its observer count.
     */
    protected RaldeTecBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView nameText, AppCompatTextView walkingText, AppCompatTextView drivingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.walkingText = walkingText;
        this.drivingText = drivingText;
    }

    @NonNull
    public static RaldeTecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RaldeTecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates place_item_view, the layout with no distance view.
        return ViewDataBinding.<RaldeTecBinding>inflateInternal(inflater, R.layout.place_item_view, root, attachToRoot, component);
    }

    /**
     * Refreshing nameText is up to the implementation; the base class only keeps the field that
     * getName returns.
     */
    public abstract void setName(@Nullable String name);

    public abstract void setWalkingTime(@Nullable String walkingTime);

    public abstract void setDrivingTime(@Nullable String drivingTime);

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getWalkingTime() {
        return walkingTime;
    }

    @Nullable
    public String getDrivingTime() {
        return drivingTime;
    }
}
