/*
 * Abstract typed binding for place_item_detailed_view. It has four text views for a place's name,
 * walking time, driving time and distance, and four matching string variables. The setters are
 * abstract, so storing a value and refreshing its text is up to the concrete binding that
 * inflateInternal returns. The getters only read the protected fields, which stay null until a
 * setter stores a value.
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

public abstract class FilterBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView walkingText;
    @NonNull
    public final AppCompatTextView drivingText;
    @NonNull
    public final AppCompatTextView distanceText;
    /**
     * Protected so that the concrete binding's setters can write these values and its binding pass
     * can read them.
     */
    @Nullable
    protected String name;
    @Nullable
    protected String walkingTime;
    @Nullable
    protected String drivingTime;
    @Nullable
    protected String distance;

    /**
     * The concrete binding resolves the four text views from the layout and passes them in already
     * cast.
     */
    protected FilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView nameText, AppCompatTextView walkingText, AppCompatTextView drivingText, AppCompatTextView distanceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.walkingText = walkingText;
        this.drivingText = drivingText;
        this.distanceText = distanceText;
    }

    @NonNull
    public static FilterBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; call the four-argument overload to supply a
        // different one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates place_item_detailed_view specifically, so the returned binding always has the
        // four text views, including distanceText.
        return ViewDataBinding.<FilterBindingBase>inflateInternal(inflater, R.layout.place_item_detailed_view, root, attachToRoot, component);
    }

    /**
     * Each setter's implementation decides when the matching text view is refreshed; the getter
     * below only returns the stored value.
     */
    public abstract void setName(@Nullable String name);

    public abstract void setWalkingTime(@Nullable String walkingTime);

    public abstract void setDrivingTime(@Nullable String drivingTime);

    public abstract void setDistance(@Nullable String distance);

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

    @Nullable
    public String getDistance() {
        return distance;
    }
}
