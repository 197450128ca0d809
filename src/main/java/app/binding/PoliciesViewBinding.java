/*
 * Declares the shared shape of the policies section: the included show-all binding, three text
 * views and six nullable text values. The setters are abstract, and each getter returns only the
 * stored field. In QuaroVelViewBinding the setters store into these fields, and each of the three
 * text views shows one of two values, so a layout can act either as a name block or as a policies
 * block.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the policies section: three lines of text and the row that opens all policies.
 */
public abstract class PoliciesViewBinding extends ViewDataBinding {
    @NonNull
    public final ShowAllViewBinding policiesShowAll;
    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final AppCompatTextView secondText;
    @NonNull
    public final AppCompatTextView thirdText;
    /**
     * primaryText, secondaryText and description come first for the three lines. In
     * QuaroVelViewBinding, checkInTime, contact and policies appear on a line only when its first
     * value is null.
     */
    @Nullable
    protected String primaryText;
    @Nullable
    protected String secondaryText;
    @Nullable
    protected CharSequence description;
    @Nullable
    protected CharSequence checkInTime;
    @Nullable
    protected CharSequence contact;
    @Nullable
    protected CharSequence policies;

    /**
     * Only stores the views it is given. _localFieldCount goes to ViewDataBinding as the number of
     * observed fields, which is 0 in QuaroVelViewBinding.
     */
    protected PoliciesViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ShowAllViewBinding policiesShowAll, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.policiesShowAll = policiesShowAll;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setPrimaryText(@Nullable String primaryText);

    @Nullable
    public String getPrimaryText() {
        return primaryText;
    }

    public abstract void setSecondaryText(@Nullable String secondaryText);

    @Nullable
    public String getSecondaryText() {
        return secondaryText;
    }

    public abstract void setDescription(@Nullable CharSequence description);

    @Nullable
    public CharSequence getDescription() {
        return description;
    }

    public abstract void setCheckInTime(@Nullable CharSequence checkInTime);

    @Nullable
    public CharSequence getCheckInTime() {
        return checkInTime;
    }

    public abstract void setContact(@Nullable CharSequence contact);

    @Nullable
    public CharSequence getContact() {
        return contact;
    }

    public abstract void setPolicies(@Nullable CharSequence policies);

    @Nullable
    public CharSequence getPolicies() {
        return policies;
    }
}
