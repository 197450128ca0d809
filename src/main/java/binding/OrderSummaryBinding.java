/*
 * Binds an order summary card to a SelbeVanViewModel and to an included PricesBinding. Six
 * LiveData sources from the view model feed four text views, the container and spinner visibility,
 * and the price list. The footer click calls openSummarySection. Each change callback sets one
 * dirty bit and asks for a rebind. executeBindings clears the bits under the lock, re-reads and
 * re-registers each source whose mask matches, and writes only the matching views. It then runs
 * the included binding. invalidateAll, hasPendingBindings and setLifecycleOwner forward to that
 * child, so parent and child are refreshed and observed together.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.observable.DebouncedClickListener;
import app.common.visibility.ViewBindingsKt;

import callback.ClickHandler;
import app.nordavio.android.BR;
import hotel.R;
import alnolix.SelbeVanViewModel;
import java.util.List;

/**
 * Binds the order summary card to a SelbeVanViewModel. Dirty bits 0x1 to 0x40 follow the local
 * field ids in onFieldChange (id n sets 1 << n), and 0x80 requests a full rebind.
 */
public class OrderSummaryBinding extends LinearBinding implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final DebouncedClickListener clickListener;
    @NonNull
    private final LinearLayoutCompat footerLayout;
    @NonNull
    private final com.github.ybq.android.spinkit.SpinKitView loadingView;
    @NonNull
    private final AppCompatTextView titleView;
    @NonNull
    private final AppCompatTextView subtitleView;
    @NonNull
    private final PricesBinding summaryPrice;
    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x80. It is read and
     * written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the registrations in executeBindings: 0 travelersLiveData, 1 datesLiveData, 2
        // titleLiveData, 3 loadingState, 4 the view model, 5 roomsLoadedState and 6
        // selectedRoomsState.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((LiveData<String>) object, fieldId);
            case 1:
                return onChangePrice((LiveData<String>) object, fieldId);
            case 2:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 3:
                return onChangeAmount((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModel((SelbeVanViewModel) object, fieldId);
            case 5:
                return onChangeSubtitle((MutableLiveData) object, fieldId);
            case 6:
                return onChangeFooter((MutableLiveData) object, fieldId);
        }
        return false;
    }

    static {
        // Ten binding slots. Slot 5 hosts the included summary_price layout, whose binding is
        // placed in slot 7 and becomes summaryPrice.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(5,
                new String[]{"summary_price"},
                new int[]{7},
                new int[]{R.layout.summary_price});
        sViewsWithIds = new android.util.SparseIntArray();
        // dotLine and brandIcon are found by id into slots 8 and 9, and both go straight to the
        // base constructor.
        sViewsWithIds.put(R.id.dotLine, 8);
        sViewsWithIds.put(R.id.brandIcon, 9);
    }

    public OrderSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OrderSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observed local fields, matching ids 0 to 6.
        super(bindingComponent, root, 7,
                (View) bindings[9], (AppCompatTextView) bindings[1], (LinearLayoutCompat) bindings[5], (LinearLayoutCompat) bindings[8]);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.loadingView = (com.github.ybq.android.spinkit.SpinKitView) bindings[2];
        this.loadingView.setTag(null);
        this.titleView = (AppCompatTextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (AppCompatTextView) bindings[4];
        this.subtitleView.setTag(null);
        this.summaryPrice = (PricesBinding) bindings[7];
        // Links the included PricesBinding as a contained child of this binding.
        setContainedBinding(this.summaryPrice);
        this.footerLayout = (LinearLayoutCompat) bindings[6];
        this.footerLayout.setTag(null);
        this.titleText.setTag(null);
        this.firstRow.setTag(null);
        setRootTag(root);
        // Id 1 comes back to onClick unused. The listener is attached to footerLayout only in a
        // full-rebind pass.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 128;
        }
        // Also invalidates the included price binding, so a full rebind redraws it as well.
        summaryPrice.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding also counts as pending while the included price binding has work, even when
        // no bit is set here.
        if (summaryPrice.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<String> LoadingState, int fieldId) {
        // Only BR._all marks the field dirty; a true result makes the base class schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePrice(LiveData<String> SelectedRoomsState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> TitleLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAmount(MutableLiveData DatesLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(SelbeVanViewModel value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(MutableLiveData TravelersLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooter(MutableLiveData RoomsLoadedState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner, so the included binding's LiveData observations follow the same
        // lifecycle as this one.
        summaryPrice.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public final void onClick(int id, View v) {
        SelbeVanViewModel viewModel = this.model;
        if (viewModel != null) {
            viewModel.openSummarySection();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SelbeVanViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SelbeVanViewModel viewModel) {
        // Field 4 moves to the new view model. Bit 0x10 lies in all six read masks (0x91, 0x92,
        // 0x94, 0x98, 0xd0 and 0xb0), so a new view model causes every LiveData to be re-read.
        updateRegistration(4, viewModel);
        this.model = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears under the lock, so changes during the pass set new bits for
        // a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleLiveDataGetValue = null;
        String datesLiveDataGetValue = null;
        SelbeVanViewModel viewModel = model;
        String travelersLiveDataGetValue = null;
        LiveData<String> travelersLiveData = null;
        LiveData<String> datesLiveData = null;
        LiveData<String> titleLiveData = null;
        LiveData<Boolean> loadingState = null;
        LiveData<? extends List> selectedRoomsState = null;
        LiveData<Boolean> roomsLoadedState = null;
        boolean loadingStateGetValue = false;
        boolean roomsLoadedStateGetValue = false;
        List selectedRoomsStateGetValue = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0x91 is the full rebind 0x80, the view model 0x10 and field 0. The travelers text
            // read here is written to titleText.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.travelersLiveData
                        travelersLiveData = viewModel.getTravelersLiveData();
                    }
                    updateLiveDataRegistration(0, travelersLiveData);


                if (travelersLiveData != null) {
                    // read viewModel.travelersLiveData.getValue()
                    travelersLiveDataGetValue = travelersLiveData.getValue();
                }
            }
            // 0x92 adds bit 0x2 for field 1. The dates text is written to titleView.
            if ((dirtyFlags & 0x92L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.datesLiveData
                        datesLiveData = viewModel.getDatesTextLive();
                    }
                    updateLiveDataRegistration(1, datesLiveData);


                if (datesLiveData != null) {
                    // read viewModel.datesLiveData.getValue()
                    datesLiveDataGetValue = datesLiveData.getValue();
                }
            }
            // 0x94 adds bit 0x4 for field 2. The hotel title is written to subtitleView.
            if ((dirtyFlags & 0x94L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleLiveData
                        titleLiveData = viewModel.getHotelTitleLiveData();
                    }
                    updateLiveDataRegistration(2, titleLiveData);


                if (titleLiveData != null) {
                    // read viewModel.titleLiveData.getValue()
                    titleLiveDataGetValue = titleLiveData.getValue();
                }
            }
            // 0x98 adds bit 0x8 for field 3. loadingState is unboxed with null as false and passed
            // to setVisible for the container.
            if ((dirtyFlags & 0x98L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingState
                        loadingState = viewModel.getLoadingState();
                    }
                    updateLiveDataRegistration(3, loadingState);


                    // read viewModel.loadingState.getValue()
                    loadingStateGetValue = ViewDataBinding.safeUnbox(loadingState != null ? loadingState.getValue() : null);

            }
            // 0xd0 adds bit 0x40 for field 6, the selected-rooms list. The list may stay null and
            // is still passed to summaryPrice.setPrices.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedRoomsState
                        selectedRoomsState = viewModel.getSelectedRoomsState();
                    }
                    updateLiveDataRegistration(6, selectedRoomsState);


                if (selectedRoomsState != null) {
                    // read viewModel.selectedRoomsState.getValue()
                    selectedRoomsStateGetValue = selectedRoomsState.getValue();
                }
            }
            // 0xb0 adds bit 0x20 for field 5, roomsLoadedState. It is unboxed with null as false
            // and drives both loadingView and firstRow.
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.roomsLoadedState
                        roomsLoadedState = viewModel.getRoomsLoadedState();
                    }
                    updateLiveDataRegistration(5, roomsLoadedState);


                    // read viewModel.roomsLoadedState.getValue()
                    roomsLoadedStateGetValue = ViewDataBinding.safeUnbox(roomsLoadedState != null ? roomsLoadedState.getValue() : null);

            }
        }
        // Worked case: a roomsLoadedState emission sets only 0x20. Of the output blocks, only 0xb0
        // matches, so loadingView and firstRow update while the texts, the container and the
        // prices keep their values.
        if ((dirtyFlags & 0x98L) != 0) {

            ViewBindingsKt.setVisible(this.container, loadingStateGetValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            ViewBindingsKt.setVisible(this.loadingView, roomsLoadedStateGetValue);
            // The spinner's setVisible and firstRow's setInvisible both take the same unboxed
            // value.
            ViewBindingsKt.setInvisible(this.firstRow, roomsLoadedStateGetValue);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, datesLiveDataGetValue);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, titleLiveDataGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.summaryPrice.setPrices(selectedRoomsStateGetValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The listener never changes, so it is attached only on the full-rebind bit.
            ViewBindingsKt.setClickListener(this.footerLayout, this.clickListener);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, travelersLiveDataGetValue);
        }
        // Runs the included binding's pending work after setPrices in this same pass.
        executeBindingsOn(summaryPrice);
    }

}
