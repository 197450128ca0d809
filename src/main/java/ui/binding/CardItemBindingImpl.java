/*
 * Binds a ChooseOtpMethodViewModel to a card layout. The subtitle shows the view model's masked
 * phone. While the loading LiveData holds true, the action button is disabled and the progress bar
 * is shown. Clicks on the icon call navigateNext, and clicks on the action button call sendOtp.
 * Setters and change callbacks only OR bits into dirtyFlags under the object's lock and request a
 * rebind. executeBindings later takes and clears those bits and updates only the views each bit
 * affects. Observed slot 0 is the view model and slot 1 is its loading LiveData, re-registered on
 * each pass.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.common.observable.DebouncedClickListener;
import app.common.visibility.ViewBindingsKt;
import app.listener.PositionClickListener;
import y8.ChooseOtpMethodViewModel;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.MaterialProgressBar;
import app.ui.nav.Offsets;
import app.ui.nav.ViewIds;

import com.google.android.material.card.MaterialCardView;

public class CardItemBindingImpl extends AbstractItemBinding implements PositionClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id get fixed slots 5 to 7 in the array that mapBindings returns. Slots 0
        // to 4 hold the root and the tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.labelText, 5);
        sViewsWithIds.put(ViewIds.titleText, 6);
        sViewsWithIds.put(ViewIds.list, 7);
    }
    // views
    @NonNull
    private final MaterialCardView cardView;
    @NonNull
    private final MaterialProgressBar progressBar;
    // listeners
    @Nullable
    private final DebouncedClickListener selectListener;
    @Nullable
    private final DebouncedClickListener actionListener;
    // dirty flag
    private  long dirtyFlags = -1L;
    /* Binding can be called from multiple threads */
    /* flag mapping
        0x1L: viewModel
        0x2L: viewModel.loading
        0x4L: initial binding
     */
    public CardItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root)
    {
        // The 8 is the length of the mapped array, one slot for each index 0 to 7 used below. The
        // view with ViewIds.labelText lands in slot 5 and is passed on as detailText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CardItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View _root
                                , Object[] bindings)
    {
        // The 2 is the number of observed local fields, matching the two cases in onFieldChange.
        // Slots are cast in the order the parent constructor expects, so slot 6 becomes titleText
        // and slot 2 becomes subtitleText.
        super(bindingComponent, _root, 2
              , (DefaultAppButton) bindings[3], (AppCompatImageView) bindings[1]
              , (RecyclerView) bindings[7], (AppCompatTextView) bindings[6]
              , (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5]
             );
        // Bound views are located through their binding tags; once mapped, those tags are set back
        // to null.
        this.actionButton.setTag(null);
        this.icon.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(_root);
        // listeners
        this.selectListener = new app.listener.PositionClickListener(this, 1);
        this.actionListener = new app.listener.PositionClickListener(this, 2);
        // Replaces the -1 from the field initializer with 0x4 alone. 0x4 passes every mask in
        // executeBindings (0x7, 0x4, 0x5), so the first pass fills every view.
        invalidateAll();
    }
    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending bits, which loses nothing because 0x4
            // already selects every block.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        // Only the viewModel variable id is known; any other id returns false and leaves the
        // binding unchanged.
        if (Offsets.viewModel == variableId) {
            setViewModel((ChooseOtpMethodViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
// callback impls
    @Override
    public final void onItemClick(int Position, View v) {
        // A position other than 1 or 2 matches no case and does nothing. When no view model is
        // set, the click is ignored.
        switch (Position) {
            case 1: {
                // localize variables for thread safety
                y8.ChooseOtpMethodViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.navigateNext();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                y8.ChooseOtpMethodViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.sendOtp();
                }
                break;
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration: 0
        // for the view model, 1 for its loading LiveData. Returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((y8.ChooseOtpMethodViewModel) object, fieldId);
            case 1 :
                return onChangeLabel((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(
            y8.ChooseOtpMethodViewModel BaseViewModel, int fieldId)
    {
        // Only a change reported as Offsets.all sets bit 0x1; notifications for single properties
        // return false and cause no rebind.
        if (fieldId == Offsets.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(MutableLiveData ViewModelLoading
                                  , int fieldId)
    {
        // Receives changes of whatever LiveData is registered in slot 1, which executeBindings
        // sets to viewModel.getLoading(); it marks bit 0x2.
        if (fieldId == Offsets.all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public void setViewModel(@Nullable y8.ChooseOtpMethodViewModel viewModel)
    {
        // Registering before storing the field moves observation from any earlier view model to
        // this one. A null argument leaves slot 0 with no registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(Offsets.viewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change arriving while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // value String
        java.lang.String ViewModelLabelText = null;
        // field y8.ChooseOtpMethodViewModel viewModel
        y8.ChooseOtpMethodViewModel viewModel = this.viewModel;
        // ParsedToTarget Boolean
        java.lang.Boolean viewModelLoadingValue = null;
        boolean viewModelLoadingGetValue = false;
        boolean actionButtonEnabled = false;
        // 0x7 covers every flag, so the loading state is recomputed on any change. The masked
        // phone is read only when bit 0x1 or 0x4 is set.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Without a view model, ViewModelLabelText stays null.
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.labelText


                    ViewModelLabelText = viewModel.getMaskedPhone();
                }
            }
            LiveData<?> viewModelLoading = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.loading


                viewModelLoading = viewModel.getLoading();
            }
            // Re-registering slot 1 on every pass follows the current view model's loading
            // LiveData; passing null drops the earlier registration.
            updateLiveDataRegistration(1, viewModelLoading);


            // safeUnbox turns a missing LiveData or a null value into false. Example: with no view
            // model, loading is false, so the action button is enabled and the progress bar is
            // hidden. With loading true, the button is disabled and the bar is shown.
            viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(
                    viewModelLoading != null ? (java.lang.Boolean) viewModelLoading.getValue() : viewModelLoadingValue);
            // read !viewModel.loading.getValue()
            actionButtonEnabled = androidx.databinding.ViewDataBinding.safeUnbox(!viewModelLoadingGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.actionButton.setEnabled(actionButtonEnabled);
            ViewBindingsKt.setVisible(this.progressBar, viewModelLoadingGetValue);
        }
        // The two listener objects never change, so they are attached on the initial bind only.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewBindingsKt.setClickListener(this.actionButton, this.actionListener);
            ViewBindingsKt.setClickListener(this.icon, this.selectListener);
        }
        // The subtitle is rewritten only for bit 0x1 or 0x4; a change in loading alone (0x2)
        // leaves it as it is.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, ViewModelLabelText);
        }
    }

}
