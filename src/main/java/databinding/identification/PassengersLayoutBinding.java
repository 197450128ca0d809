/*
 * Abstract binding base for the card layout bound by PassengersFooterBindingImpl. It exposes the
 * card, two LinearLayoutCompat containers, the title and subtitle texts, a recycler view and the
 * submit button as public final references, and keeps a protected SylaVikViewModel variable. The
 * view references are fixed at construction, while the view model field is assigned by the
 * subclass's setViewModel.
 */
package databinding.identification;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.nordavio.common.presentation.widget.DefaultAppButton;

import com.google.android.material.card.MaterialCardView;

import sylavik.SylaVikViewModel;

public abstract class PassengersLayoutBinding extends ViewDataBinding {
    // Field
    @Nullable
    public final DefaultAppButton submitButton;
    @Nullable
    public final LinearLayoutCompat rootContainer;
    @Nullable
    public final AppCompatTextView titleView;
    @Nullable
    public final RecyclerView recyclerView;
    @Nullable
    public final AppCompatTextView subtitleView;
    @Nullable
    public final LinearLayoutCompat footerContainer;
    @Nullable
    public final MaterialCardView cardView;

    // Get Set Variable
    @Nullable
    protected SylaVikViewModel viewModel;

    /**
     * Stores the seven views the subclass has already located through mapBindings.
     * _localFieldCount goes unchanged to ViewDataBinding, which the subclass sets to 2 for its
     * LiveData and view model slots.
     */
    protected PassengersLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull app.nordavio.common.presentation.widget.DefaultAppButton _submitButton, @NonNull androidx.appcompat.widget.LinearLayoutCompat _rootContainer, @NonNull androidx.appcompat.widget.AppCompatTextView _titleView, @NonNull androidx.recyclerview.widget.RecyclerView _recyclerView, @NonNull androidx.appcompat.widget.AppCompatTextView _subtitleView, @NonNull androidx.appcompat.widget.LinearLayoutCompat _footerContainer, @NonNull com.google.android.material.card.MaterialCardView _cardView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.submitButton = _submitButton;
        this.rootContainer = _rootContainer;
        this.titleView = _titleView;
        this.recyclerView = _recyclerView;
        this.subtitleView = _subtitleView;
        this.footerContainer = _footerContainer;
        this.cardView = _cardView;
    }

}
