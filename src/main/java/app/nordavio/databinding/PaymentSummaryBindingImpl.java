/*
 * Drives a payment summary card from a GardaRixViewModel. setModel and change notifications set
 * dirty bits, and executeBindings reads the model once, tracks its loading and promotion LiveData,
 * and updates text, visibility, colour and loading state. Clicks on the action icon and the action
 * button go through two callback objects back to onClick and onBottomSheetClick, which call into
 * the current model. LiveData values reach the views only while a lifecycle owner is set on the
 * binding.
 */
package app.nordavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.MaterialProgressBar;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import payment.analytics.ButtonBindingAdapter;
import callback.ActionClickListener;
import callback.BottomSheetClickListener;
import app.common.observable.DebouncedClickListener;
import gardarix.GardaRixViewModel;
import theme.ColorIds;
import ui.BindingVariables;
import ui.ViewIds;
import app.common.visibility.ViewBindingsKt;

/**
 * Binds an GardaRixViewModel to the payment summary views. The dirty bits are 0x1 for loading
 * data (local field 0), 0x2 for promotion flag data (local field 1), 0x4 for the view model itself
 * (local field 2), and 0x8 for a full invalidation, which also attaches the click listeners.
 */
public class PaymentSummaryBindingImpl extends FragmentScreenBaseBinding implements BottomSheetClickListener.BottomSheetClickHandler, ActionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Eight views found by id only, in slots 7 to 14; slots 0 to 6 are the tagged views whose
        // tags the constructor clears.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.caption, 7);
        viewsWithIds.put(ViewIds.infoText, 8);
        viewsWithIds.put(ViewIds.headerText, 9);
        viewsWithIds.put(ViewIds.noteIcon, 10);
        viewsWithIds.put(ViewIds.priceView, 11);
        viewsWithIds.put(ViewIds.icon, 12);
        viewsWithIds.put(ViewIds.subtitle, 13);
        viewsWithIds.put(ViewIds.fragmentContainer, 14);
    }
    @NonNull
    private final MaterialCardView card;
    @NonNull
    private final MaterialProgressBar progressBar;
    @NonNull
    private final DebouncedClickListener buttonCallback;
    @NonNull
    private final View.OnClickListener clickCallback;
    private long dirtyFlags = -1L;
    public PaymentSummaryBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Fifteen slots cover the tagged views 0 to 6 and the id-only views 7 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }
    private PaymentSummaryBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Three local fields: 0 is the loading LiveData, 1 the promotion flag LiveData, and 2 the
        // view model.
        super(bindingComponent, root, 3
            , (AppCompatTextView) bindings[4]
            , (AppCompatImageView) bindings[12]
            , (AppCompatTextView) bindings[13]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[9]
            , (LinearLayoutCompat) bindings[2]
            , (FragmentContainerView) bindings[14]
            , (DefaultAppButton) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatImageView) bindings[10]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[3]
            );
        this.titleView.setTag(null);
        this.actionIcon.setTag(null);
        // The card is the root in slot 0 and the progress bar is slot 6. The base does not hold
        // either, so they are kept here.
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[6];
        this.progressBar.setTag(null);
        this.actionRow.setTag(null);
        this.actionButton.setTag(null);
        this.noteView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new BottomSheetClickListener(this, 2);
        this.buttonCallback = new ActionClickListener(this, 1);
        // invalidate target to trigger callback updates
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings, so it alone reruns every read and
                // attaches the listeners.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The viewModel variable id routes to setModel; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setModel((GardaRixViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable GardaRixViewModel Model) {
        // Registers the new model as local field 2, so its notifications mark 0x4. A null model
        // drops the previous registration.
        updateRegistration(2, Model);
        this.mViewModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        @Nullable Object object,
        int fieldId) {
        // Each local field maps to one bit. Each handler reacts only to the all-properties id, so
        // a notification for a single named property is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeIsEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeModel((GardaRixViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MutableLiveData, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MutableLiveData, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(GardaRixViewModel Model, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GardaRixViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelPromotionFlag = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsLoading = null;
        java.lang.String modelDateRangeText = null;
        boolean booleanBoxModelPromotionFlag = false;
        boolean modelIsLoadingValue = false;
        java.lang.String modelOfficeTitle = null;
        int actionButtonTextColor = 0;

        // Mask 0xd means loading data changed, the model changed, or a full pass is pending.
        // Registering the loading LiveData before reading it makes later emissions mark 0x1.
        // Example: after an emission only 0x1 is set, so this block reruns, but 0x1 & 0xc and 0x1
        // & 0xe are zero, so the title, date text and promotion views keep their values.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getLoading()
                            modelIsLoading = viewModel.getLoading();
                        }
                        updateLiveDataRegistration(0, modelIsLoading);
                        // A null model, null LiveData or null value unboxes to false, so the
                        // progress bar hides and the button shows the default text colour.
                        modelIsLoadingValue = ViewDataBinding.safeUnbox(modelIsLoading != null ? modelIsLoading.getValue() : null);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(modelIsLoadingValue) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                    // The colour is looked up from resources on each pass through this block
                    // rather than cached.
                    actionButtonTextColor = (modelIsLoadingValue) ? ViewDataBinding.getColorFromResource(actionButton, ColorIds.loadingTextColor) : ViewDataBinding.getColorFromResource(actionButton, ColorIds.defaultTextColor);
                }
        }
        // Title and date range come from plain getters that are not observed, so they change only
        // when the model is replaced or everything is invalidated.
        if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDateRangeText()
                    modelDateRangeText = viewModel.getDateRangeText();
                    // read viewModel.getTitle()
                    modelOfficeTitle = viewModel.getTitle();
                }
        }
        // 0xe reacts to the promotion LiveData, the model, or a full pass. As with loading,
        // registration comes before the read, and null unboxes to false, which hides the row and
        // the button.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPromotionFlag()
                    modelPromotionFlag = viewModel.getPromotionFlag();
                }
                updateLiveDataRegistration(1, modelPromotionFlag);

                booleanBoxModelPromotionFlag = ViewDataBinding.safeUnbox(modelPromotionFlag != null ? modelPromotionFlag.getValue() : null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, modelOfficeTitle);
            TextViewBindingAdapter.setText(this.noteView, modelDateRangeText);
        }
        // The listeners read this.mViewModel at click time, so they need attaching only once rather
        // than on every model change.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingsKt.setClickListener(this.actionIcon, this.buttonCallback);
            this.actionButton.setOnClickListener(this.clickCallback);
        }
        // The progress bar, the text colour and the button loading state all follow the same
        // loading value, so they change together.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingsKt.setVisible(this.progressBar, modelIsLoadingValue);
            this.actionButton.setTextColor(actionButtonTextColor);
            ButtonBindingAdapter.setLoading(this.actionButton, modelIsLoadingValue);
        }
        // The action button's visibility follows only the promotion flag, while its colour and
        // loading state follow the loading flag.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingsKt.setVisible(this.actionRow, booleanBoxModelPromotionFlag);
            ViewBindingsKt.setVisible(this.actionButton, booleanBoxModelPromotionFlag);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        GardaRixViewModel viewModel = this.mViewModel;
        // The model is read at click time, so the listener attached on the first full pass calls
        // into whichever model is current. With no model set, the click does nothing.
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.viewPromotion();
        }
    }
    @Override
    public final void onBottomSheetClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        GardaRixViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // Same pattern for the action button: the current model, if any, handles the
        // continue-payment click.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onContinuePaymentClick();
        }
    }
}
