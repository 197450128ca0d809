/*
 * Declares six views of a detail layout, including a ComposeView, and six nullable variables for a
 * subclass to bind: three text lines, a rating, a visibility flag and a caption. The constructor
 * only stores the views it receives. Each abstract setter is left to the subclass, and each getter
 * returns the last value the subclass stored in the matching protected field. No inflate helper is
 * declared here, so instances must come from the data binding library's own inflate or bind calls.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeDetailBinding extends ViewDataBinding {

    /**
     * These fields are protected so a subclass setter can write them; they stay null until set.
     */
    protected String firstLine;
    protected Boolean visible;
    protected String secondLine;
    protected String thirdLine;
    protected Double rating;
    protected String caption;

    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final LinearLayoutCompat leftColumn;
    @NonNull
    public final LinearLayoutCompat rightColumn;
    @NonNull
    public final View separator;
    @NonNull
    public final AppCompatTextView actionLabel;
    @NonNull
    public final LinearLayoutCompat footerLayout;

    protected ComposeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ComposeView composeView, LinearLayoutCompat leftColumn, LinearLayoutCompat rightColumn
            , View separator, AppCompatTextView actionLabel, LinearLayoutCompat footerLayout
    ) {
        // The subclass chooses the local field count, which sets how many observable slots the
        // base binding keeps.
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.separator = separator;
        this.actionLabel = actionLabel;
        this.footerLayout = footerLayout;
    }

    public abstract void setFirstLine(@Nullable String firstLine);

    public abstract void setRating(@Nullable Double rating);

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setSecondLine(@Nullable String secondLine);

    public abstract void setThirdLine(@Nullable String thirdLine);

    public abstract void setCaption(@Nullable String caption);

    @Nullable
    public String getFirstLine() {
        return firstLine;
    }

    @Nullable
    public Double getRating() {
        return rating;
    }

    @Nullable
    public Boolean getVisible() {
        return visible;
    }

    @Nullable
    public String getSecondLine() {
        return secondLine;
    }

    @Nullable
    public String getThirdLine() {
        return thirdLine;
    }

    @Nullable
    public String getCaption() {
        return caption;
    }
}
