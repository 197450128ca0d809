/*
 * Connects a room-selection layout to a SelbeVanRoomsViewModel. The model's summary LiveData feeds
 * the icon-and-title subtitle, and its loading LiveData drives the visibility of the included
 * loading layout. A click on the icon-and-title view calls trackAndSearch on the model. The model
 * is local field 2 and the two LiveData values are fields 0 and 1, each with its own dirty bit, so
 * executeBindings refreshes only the outputs that depend on what changed. The three included
 * bindings share this binding's invalidation, pending check and lifecycle owner, and they run
 * their bindings at the end of every pass.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.common.visibility.ViewBindingsKt;
import callbacks.ClickHandler;
import hotel.BindingVariables;
import hotel.LayoutIds;
import hotel.ViewIds;
import app.common.observable.DebouncedClickListener;
import roomselection.SelbeVanRoomsViewModel;

/**
 * Binds the room selection layout to a SelbeVanRoomsViewModel and passes that model to two of the
 * three included layouts. Clicks on the icon-and-title view go through the single callback created
 * in the constructor.
 */
public class HotelRoomBinding extends BaseHotelBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_VIEWS;

    static {
        // Eight slots in total; the includes are children of slot 0 (the root) and their bindings
        // go into slots 2, 3 and 4, paired with the listed layouts.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(0,
                new String[]{"view_hotel_loading", "no_available_room_view",
                        "minimum_nights_not_meet_view"},
                new int[]{2, 3, 4},
                new int[]{LayoutIds.view_hotel_loading, LayoutIds.no_available_room_view,
                        LayoutIds.minimum_nights_not_meet_view});

        SPARSE_VIEWS = new SparseIntArray();
        // Id-only views take slots 5 to 7; slot 1 is left for the tagged icon-and-title view.
        SPARSE_VIEWS.put(ViewIds.loadingContainer, 5);
        SPARSE_VIEWS.put(ViewIds.recyclerRooms, 6);
        SPARSE_VIEWS.put(ViewIds.recyclerExtras, 7);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    @Nullable
    private final BaseBinding includeLoading;
    @Nullable
    private final TwoTextBindingBase includeNoRoom;
    @Nullable
    private final PriceButtonBindingBase includeMinNights;
    // listeners
    @Nullable
    private final DebouncedClickListener callback;
    /**
     * Pending work in any included binding counts as pending here, because this binding runs those
     * bindings at the end of executeBindings.
     */
    @Override

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeLoading.hasPendingBindings()) {
            return true;
        }
        if (this.includeNoRoom.hasPendingBindings()) {
            return true;
        }
        if (this.includeMinNights.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, the only bit that attaches the click listener, and invalidates each include before
     * requesting a rebind.
     */
    @Override

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.includeLoading.invalidateAll();
        this.includeNoRoom.invalidateAll();
        this.includeMinNights.invalidateAll();
        this.requestRebind();
    }

    /**
     * Each change handler reacts only to the all id. The bits are 0x1 for the summary, 0x2 for the
     * loading flag and 0x4 for the model.
     */
    private boolean onChangeRoomsViewModel(SelbeVanRoomsViewModel model, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeLoadingFlag(androidx.lifecycle.MutableLiveData<Boolean> loadingFlag, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeSummary(LiveData<String> summary, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }
    /**
     * Passes the owner to the includes so their own LiveData registrations observe under the same
     * lifecycle.
     */
    @Override

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeLoading.setLifecycleOwner(lifecycleOwner);
        this.includeNoRoom.setLifecycleOwner(lifecycleOwner);
        this.includeMinNights.setLifecycleOwner(lifecycleOwner);
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object _sender, int fieldId) {
        // The indexes mirror the registrations: 0 is the summary and 1 the loading flag, both
        // registered in executeBindings, and 2 is the model registered in setViewModel.
        switch (localFieldId) {
            case 0: {
                return onChangeSummary((LiveData<String>) _sender, fieldId);
            }
            case 1: {
                return onChangeLoadingFlag((androidx.lifecycle.MutableLiveData<Boolean>) _sender, fieldId);
            }
            case 2: {
                return onChangeRoomsViewModel((SelbeVanRoomsViewModel) _sender, fieldId);
            }
        }
        return false;
    }
    // callback impls
    @Override
    public final void onCallbackClick(int sourceId, View view) {
        // The model is read at click time, so a click before a model is set, or after it is
        // cleared, does nothing. sourceId is not checked because only one callback, with id 1, is
        // created.
        SelbeVanRoomsViewModel modelLoadingFlag = model;
        if (modelLoadingFlag != null) {
            modelLoadingFlag.trackAndSearch();
        }
    }
    // dirty flag
    private long dirtyFlags = -1L;

    public HotelRoomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eight slots and also creates the bindings for the three included
        // layouts listed in INCLUDES.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, SPARSE_VIEWS));
    }


    private HotelRoomBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 3,
                (androidx.recyclerview.widget.RecyclerView) bindings[6],
                (app.nordavio.common.presentation.widget.IconAndTitleView) bindings[1],
                (FrameLayout) bindings[5],
                (androidx.recyclerview.widget.RecyclerView) bindings[7]
        );
        this.iconTitle.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.includeLoading = (BaseBinding) bindings[2];
        // Links each include to this binding as its container.
        setContainedBinding( this.includeLoading);
        this.includeNoRoom = (TwoTextBindingBase) bindings[3];
        setContainedBinding( this.includeNoRoom);
        this.includeMinNights = (PriceButtonBindingBase) bindings[4];
        setContainedBinding( this.includeMinNights);
        setRootTag(root);
        // listeners
        this.callback = new ClickHandler(this, 1);
        // The callback is created before this call, so the 0x8 pass it triggers has a listener to
        // attach.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.viewModel == variableId){
            setViewModel((SelbeVanRoomsViewModel) variable);
            return true;
        }
        return false;
    }
    public void setViewModel(@Nullable SelbeVanRoomsViewModel viewModel) {
        // Marks 0x4, which through masks 0xd, 0xe and 0xc re-reads both LiveData values and passes
        // the model to two includes, but does not re-attach the click listener.
        updateRegistration(2, viewModel);
        this.model = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and cleared under the lock, so changes signalled during the pass
            // set bits for the next one.
            this.dirtyFlags = 0;
        }
        SelbeVanRoomsViewModel modelLoadingFlag = model;

        String summary = null;
        LiveData<String> summaryLiveData = null;
        LiveData<Boolean> loadingFlag = null;
        boolean loadingFlagGet = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers the summary, the model or a full invalidation; a change of the loading
            // flag alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (modelLoadingFlag != null) {
                        // read viewModel.summary
                        summaryLiveData = modelLoadingFlag.getSummary();
                    }
                    // Registering null when there is no model releases a previously observed
                    // summary LiveData.
                    updateLiveDataRegistration(0, summaryLiveData);


                    if (summaryLiveData != null) {
                        // read viewModel.summary.getValue()
                        summary = summaryLiveData.getValue();
                    }
            }
            // 0xe covers the loading flag, the model or a full invalidation. For example, if only
            // the summary changed, dirtyFlags is 0x1, 0x1 & 0xe is 0, and the loading view's
            // visibility is left as it is.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (modelLoadingFlag != null) {
                        // read viewModel.loadingFlag
                        loadingFlag = modelLoadingFlag.getLoading();
                    }
                    updateLiveDataRegistration(1, loadingFlag);

                // A null LiveData or a null value unboxes to false.
                loadingFlagGet = ViewDataBinding.safeUnbox(loadingFlag != null ? loadingFlag.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.iconTitle.setSubtitle(summary);
        }
        // Only a full invalidation sets the listener; the callback reads the current model itself,
        // so a new model needs no new listener.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewBindingsKt.setClickListener(this.iconTitle, this.callback);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindingsKt.setVisible(this.includeLoading.getRoot(), loadingFlagGet);
        }
        // 0xc is the model or a full invalidation; the includes take only the model, so changes
        // that touch only a LiveData skip this block.
        if ((dirtyFlags & 0xcL) != 0) {

            this.includeNoRoom.setViewModel(modelLoadingFlag);
            this.includeMinNights.setViewModel(modelLoadingFlag);
        }
        // Runs the includes' pending bindings right away, after they received the model, so their
        // views update in the same pass.
        ViewDataBinding.executeBindingsOn(this.includeLoading);
        ViewDataBinding.executeBindingsOn(this.includeNoRoom);
        ViewDataBinding.executeBindingsOn(this.includeMinNights);
    }
}
