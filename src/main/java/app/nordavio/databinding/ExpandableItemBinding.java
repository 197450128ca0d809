/*
 * Declares the binding for the expandable item layout: five views, filled once by the subclass
 * constructor, plus four bindable values (title, description, visible, expanded).
 * ExpandableItemBindingImpl implements the abstract setters, each of which stores the value, marks
 * it dirty and schedules a rebind. The getters here just read the stored fields, and the static
 * helpers inflate Layouts.expandableItem through the data binding library.
 */
package app.nordavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import res.Layouts;

public abstract class ExpandableItemBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView descriptionView;
    @NonNull
    public final AppCompatImageView arrowView;
    /**
     * The bindable fields start null, so every getter returns null until the matching setter has
     * run; the implementation unboxes a null Boolean as false.
     */
    @Bindable
    protected Boolean visible;
    @Bindable
    protected String description;
    @Bindable
    protected String title;
    @Bindable
    protected Boolean expanded;
    /**
     * localFieldCount is the number of observable fields the subclass tracks;
     * ExpandableItemBindingImpl passes 0.
     */
    protected ExpandableItemBinding(Object dataBindingComponent, View root, int localFieldCount,
                                                               MaterialTextView titleView, MaterialCardView cardView,AppCompatImageView iconView,AppCompatTextView descriptionView,AppCompatImageView arrowView) {
        super(dataBindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.cardView = cardView;
        this.iconView = iconView;
        this.descriptionView = descriptionView;
        this.arrowView = arrowView;
    }

    public abstract void setTitle(String title);
    public abstract void setVisible(Boolean visible);
    public abstract void setExpanded(Boolean expanded);

    public abstract void setDescription(String description);

    @NonNull
    public static ExpandableItemBinding inflateItem(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
                                                               boolean attachToRoot) {
        // The default component fetched here is not used; inflation always goes on with a null
        // component.
        DataBindingUtil.getDefaultComponent();
        return inflateItemWithTag(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ExpandableItemBinding inflateItemWithTag(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates into root, attaching only when attachToRoot is true; the library picks the
        // concrete binding class for the layout.
        return ViewDataBinding.inflateInternal(inflater, Layouts.expandableItem, root, attachToRoot, component);
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public Boolean getVisible() {
        return visible;
    }

    @Nullable
    public Boolean getExpanded() {
        return expanded;
    }

    @Nullable
    public String getDescription() {
        return description;
    }
}
