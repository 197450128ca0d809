/*
 * Binds a FlightSearchResultViewModel to a flight search results screen: a calendar header, trip
 * labels, a progress bar, a results list, empty and error views, and four click targets. The
 * constructor gets its views from mapBindings, clears their lookup tags, builds the click
 * callbacks and calls invalidateAll to schedule a first full pass. The view model and each
 * LiveData it exposes own one bit of mDirtyFlags; the onChange handlers set that bit, and
 * executeBindings later takes a snapshot of the flags, re-reads only the affected values and
 * pushes them into the views. The visibility of the list, container, icons and actions is derived
 * jointly from the searching, error-state and has-results values, so the order of those steps in
 * executeBindings matters.
 */
package app.nordavio.databinding4;

import app.nordavio.databinding2.CompositeViewHolder;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.BindingClickListener;
import callback.ViewClickHandler;
import analytics.flight.BindingIds;
import flight.ViewIds;
import model.TripType;
import app.common.observable.DebouncedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.passenger.viewmodel.FlightSearchResultViewModel;
import app.common.visibility.ProgressIndicatorKt;
import app.common.visibility.ViewBindingsKt;

import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager;
import app.nordavio.common.presentation.widget.date_selector.calendar.HeaderCalendarView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.List;

/**
 * Receives clicks from two callback types, each carrying a numeric source id: ids 2, 3 and 4
 * arrive in onClick and id 1 in onViewClick, and both forward to the current view model when one
 * is set.
 */
public class DateSelectorBinding extends FlightCalendarBinding implements BindingClickListener.ClickHandler, ViewClickHandler.ViewClickCallback {
    /**
     * No included layouts are declared for mapBindings; the view at index 25 is instead wrapped by
     * CompositeViewHolder.bind in the private constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 25–36 of the array that mapBindings fills; the private
     * constructor reads each slot back by the same index, so an index changed here must change
     * there as well.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // One bit per observed field; 0x800000 requests a full rebind.
    private long mDirtyFlags = -1L;

    /**
     * Views held only by this subclass rather than passed to FlightCalendarBinding; each comes
     * from a fixed bindings index, and the constructor calls setTag on each, which would throw a
     * NullPointerException if the layout lacked that view.
     */
    private final ConstraintLayout constraintRoot2;

    /**
     * Shown only while no search is running and when either the error state is set or there are no
     * results; see containerShown in executeBindings.
     */
    private final RelativeLayout containerLayout;

    /**
     * Takes its image from getEmptyIcon and shares one visibility value with the action button and
     * the actions layout.
     */
    private final AppCompatImageView startIcon;

    /**
     * Visible only when there is no error, there are no results and no search is running.
     */
    private final AppCompatImageView endIcon;

    private final LinearLayout actionsLayout;

    /**
     * Image resource comes from getActionIcon; a null value becomes 0 through safeUnbox.
     */
    private final AppCompatImageView trailingIcon;

    /**
     * Text comes from getActionText.
     */
    private final AppCompatTextView titleText;

    /**
     * VISIBLE for one-way trips and GONE for any other trip type.
     */
    private final View divider;

    /**
     * Debounced callbacks with source ids 4, 2 and 3; they call back into onClick, which maps each
     * id to a view model action.
     */
    private final DebouncedClickListener clickCallback4;
    private final DebouncedClickListener clickCallback2;
    private final DebouncedClickListener clickCallback3;
    /**
     * Plain listener with source id 1 for contentFrame; it calls onViewClick, which starts search
     * editing.
     */
    private final View.OnClickListener clickCallback1;

    static {
        // Slots 25–36 hold these id-only views; slots 0–24 are the views whose tags the
        // constructor clears, and the 37 passed in the public constructor is the total array size.
        sViewsWithIds.put(ViewIds.searchCard, 25);
        sViewsWithIds.put(ViewIds.primaryButtonLayout, 26);
        sViewsWithIds.put(ViewIds.primaryActions, 27);
        sViewsWithIds.put(ViewIds.infoImage, 28);
        sViewsWithIds.put(ViewIds.pricesView, 29);
        sViewsWithIds.put(ViewIds.animViewError, 30);
        sViewsWithIds.put(ViewIds.containerData, 31);
        sViewsWithIds.put(ViewIds.searchIndicator, 32);
        sViewsWithIds.put(ViewIds.priceCompose, 33);
        sViewsWithIds.put(ViewIds.secondaryActions, 34);
        sViewsWithIds.put(ViewIds.airlineImage, 35);
        sViewsWithIds.put(ViewIds.viewBg10, 36);
    }

    /**
     * Entry point for an inflated root: mapBindings walks the view tree into a 37-slot array, 25
     * tagged views plus the 12 id-only views from sViewsWithIds, and hands it to the private
     * constructor.
     */
    public DateSelectorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    /**
     * Distributes the bindings array: most views go to the FlightCalendarBinding constructor and
     * the rest to this class's final fields, then tags are cleared, click callbacks are built and
     * a full rebind is scheduled.
     */
    private DateSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of local observable slots, matching ids 0–21 in onFieldChange and the
        // slot numbers used with updateLiveDataRegistration and updateRegistration.
        super(bindingComponent, root, 22
                , (FrameLayout) bindings[2]
                , (HeaderCalendarView) bindings[15]
                , (View) bindings[36]
                , (FragmentContainerView) bindings[1]
                , (AppCompatTextView) bindings[6]
                , (DefaultAppButton) bindings[24]
                , (AppCompatImageView) bindings[28]
                , (AppCompatImageView) bindings[3]
                , (LottieAnimationView) bindings[30]
                , bindings[25] != null ? CompositeViewHolder.bind((View) bindings[25]) : null
                , (AppCompatTextView) bindings[4]
                , (RelativeLayout) bindings[0]
                , (LinearProgressIndicator) bindings[12]
                , (View) bindings[32]
                , (RecyclerView) bindings[14]
                , (View) bindings[35]
                , (ComposeView) bindings[33]
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[26]
                , (ConstraintLayout) bindings[27]
                , (AppCompatImageView) bindings[5]
                , (AppCompatTextView) bindings[20]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[7]
                , (FrameLayout) bindings[34]
                , (RelativeLayout) bindings[31]
        );

        // Each setTag(null) removes the lookup tag that mapBindings used to find the view, once
        // the view has been stored in its field.
        this.contentFrame.setTag(null);

        this.headerCalendar.setTag(null);

        this.fragmentContainer.setTag(null);

        this.titleView.setTag(null);

        this.actionButton.setTag(null);

        this.backIcon.setTag(null);

        // Index 13 is this class's own ConstraintLayout; the other private views below come from
        // indices 16, 17, 18, 21, 22, 23 and 8.
        this.constraintRoot2 = (ConstraintLayout) bindings[13];
        this.constraintRoot2.setTag(null);

        this.containerLayout = (RelativeLayout) bindings[16];
        this.containerLayout.setTag(null);

        this.startIcon = (AppCompatImageView) bindings[17];
        this.startIcon.setTag(null);

        this.endIcon = (AppCompatImageView) bindings[18];
        this.endIcon.setTag(null);

        this.actionsLayout = (LinearLayout) bindings[21];
        this.actionsLayout.setTag(null);

        this.trailingIcon = (AppCompatImageView) bindings[22];
        this.trailingIcon.setTag(null);

        this.titleText = (AppCompatTextView) bindings[23];
        this.titleText.setTag(null);

        this.divider = (View) bindings[8];
        this.divider.setTag(null);

        this.subtitleView.setTag(null);

        this.bottomBar.setTag(null);

        this.progressIndicator.setTag(null);

        this.recyclerView.setTag(null);

        this.infoIcon.setTag(null);

        this.dateLabel.setTag(null);

        this.returnDateLabel.setTag(null);

        this.priceLabel.setTag(null);

        this.durationLabel.setTag(null);

        this.stopsLabel.setTag(null);

        this.baggageLabel.setTag(null);

        // Links the root view to this binding so that the binding can later be looked up from the
        // root.
        setRootTag(root);

        // The numbers given here are the sourceId values that onClick and onViewClick switch on;
        // all four must exist before invalidateAll, because the first executeBindings attaches
        // them to views.
        this.clickCallback4 = new BindingClickListener(this, 4);
        this.clickCallback2 = new BindingClickListener(this, 2);
        this.clickCallback3 = new BindingClickListener(this, 3);
        this.clickCallback1 = new ViewClickHandler(this, 1);

        // Replaces the -1 from the field declaration with only the full-rebind bit and requests
        // the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set from another thread is
        // seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: the full-rebind bit alone is part of every section
                // mask in executeBindings, so each section runs.
                mDirtyFlags = 8388608L;
        }
        requestRebind();
    }

    /**
     * Applies pending view model changes to the views. Bits 0–23 come from mDirtyFlags; higher
     * bits are set only inside this method to record which branch a shared boolean took, and later
     * steps test them to decide whether further LiveData must be read. Text, icon and progress
     * bindings each depend on one source bit, while the visibility bindings combine isSearching,
     * isErrorState and getHasResults.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change notified while the views are being updated
        // sets fresh bits in mDirtyFlags and so leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one view model even if setViewModel runs meanwhile;
        // each read below checks it for null.
        FlightSearchResultViewModel viewModel = this.viewModel;
        // Stays null; it is the fallback passed to safeUnbox when the searching LiveData is
        // missing, which yields false.
        Boolean expandedFallback = null;
        LiveData<?> searchResponseLive;
        boolean calendarEnabled;
        String searchInputText;
        String emptyMessageStateText;
        int fennoRexIcon;
        String labelText;
        boolean oneWay;
        int dividerVisibility;
        CalendarManager.SelectedDate selectedDate;
        String headerTitleText;
        boolean notLoading;
        boolean fragmentVisible;
        String subtitleText;
        boolean noSearchResponse;
        String priceLabelText;
        boolean searchResponseValue;
        String stopsLabelText;
        int summaryProgress;
        Boolean searchResponseBoxed;
        String noResultsText;
        String cityText;
        List days;
        int loadingStateIcon;
        String emptyMessageText;
        int noResultsStateIcon;

        // Values driven by the stored bits 0–23 are computed here; if none of them is set, the
        // else branch gives each value its default.
        if ((0xffffffL & dirtyFlags) != 0L) {
            // 0x900001 combines this LiveData's own bit 0 with the view model bit 0x100000 and the
            // full-rebind bit 0x800000; the blocks below use the same pattern with their own bits.
            // updateLiveDataRegistration moves slot 0's observer to the current LiveData, or drops
            // it when that is null.
            if ((dirtyFlags & 0x900001L) != 0L) {
                LiveData<?> labelLive;
                if (viewModel != null) {
                    labelLive = viewModel.getEmptyTitle();
                } else {
                    labelLive = null;
                }
                updateLiveDataRegistration(0, labelLive);
                if (labelLive != null) {
                    labelText = (String) labelLive.getValue();
                } else {
                    labelText = null;
                }
            } else {
                labelText = null;
            }

            // Bit 0x2 is the trip type LiveData returned by getFlightType.
            long tripTypeFlags = dirtyFlags & 0x900002L;
            if (tripTypeFlags != 0L) {
                LiveData<?> dateLive;
                if (viewModel != null) {
                    dateLive = viewModel.getFlightType();
                } else {
                    dateLive = null;
                }
                updateLiveDataRegistration(1, dateLive);
                // A null LiveData or value is not equal to ONE_WAY, so anything but a one-way trip
                // hides the calendar header. Example: ONE_WAY gives oneWay true and
                // dividerVisibility VISIBLE; any other type gives false and GONE.
                oneWay = (dateLive != null ? (TripType) dateLive.getValue() : null) == TripType.ONE_WAY;
                if (tripTypeFlags != 0L) {
                    dirtyFlags |= oneWay ? 34359738368L : 17179869184L;
                }
                if (!oneWay) {
                    dividerVisibility = View.GONE;
                } else {
                    dividerVisibility = View.VISIBLE;
                }
            } else {
                oneWay = false;
                dividerVisibility = 0;
            }

            // 0xd00000 includes bit 0x400000, which onChangeViewModel sets when the view model
            // reports its index property, so the selected date is re-read on that notification
            // without re-reading the LiveData sections.
            if ((dirtyFlags & 0xd00000L) != 0L && viewModel != null) {
                selectedDate = viewModel.getSelectedDate();
            } else {
                selectedDate = null;
            }

            // Bit 0x4 tracks getHeaderTitle, whose text ends up in baggageLabel.
            if ((dirtyFlags & 0x900004L) != 0L) {
                LiveData<?> searchInputLive;
                if (viewModel != null) {
                    searchInputLive = viewModel.getHeaderTitle();
                } else {
                    searchInputLive = null;
                }
                updateLiveDataRegistration(2, searchInputLive);
                if (searchInputLive != null) {
                    searchInputText = (String) searchInputLive.getValue();
                } else {
                    searchInputText = null;
                }
            } else {
                searchInputText = null;
            }

            // Bit 0x8 tracks getDestination, whose text ends up in titleView.
            if ((dirtyFlags & 0x900008L) != 0L) {
                LiveData<?> cityLive;
                if (viewModel != null) {
                    cityLive = viewModel.getDestination();
                } else {
                    cityLive = null;
                }
                updateLiveDataRegistration(3, cityLive);
                if (cityLive != null) {
                    cityText = (String) cityLive.getValue();
                } else {
                    cityText = null;
                }
            } else {
                cityText = null;
            }

            if ((dirtyFlags & 0x900010L) != 0L) {
                LiveData<?> footerLive;
                if (viewModel != null) {
                    footerLive = viewModel.getButtonText();
                } else {
                    footerLive = null;
                }
                updateLiveDataRegistration(4, footerLive);
                if (footerLive != null) {
                    noResultsText = (String) footerLive.getValue();
                } else {
                    noResultsText = null;
                }
            } else {
                noResultsText = null;
            }

            if ((dirtyFlags & 0x900020L) != 0L) {
                LiveData<?> titleLive;
                if (viewModel != null) {
                    titleLive = viewModel.getEmptyDescription();
                } else {
                    titleLive = null;
                }
                updateLiveDataRegistration(5, titleLive);
                if (titleLive != null) {
                    emptyMessageStateText = (String) titleLive.getValue();
                } else {
                    emptyMessageStateText = null;
                }
            } else {
                emptyMessageStateText = null;
            }

            if ((dirtyFlags & 0x900040L) != 0L) {
                LiveData<?> iconResLive;
                if (viewModel != null) {
                    iconResLive = viewModel.getTripTypeIcon();
                } else {
                    iconResLive = null;
                }
                updateLiveDataRegistration(6, iconResLive);
                // safeUnbox turns a null Integer into 0, so a missing icon value sets resource 0
                // on infoIcon.
                fennoRexIcon = ViewDataBinding.safeUnbox(iconResLive != null ? (Integer) iconResLive.getValue() : null);
            } else {
                fennoRexIcon = 0;
            }

            if ((dirtyFlags & 0x900080L) != 0L) {
                LiveData<?> daysLive;
                if (viewModel != null) {
                    daysLive = viewModel.getFlightList();
                } else {
                    daysLive = null;
                }
                // The day list is passed to headerCalendar.setDays as read, null included.
                updateLiveDataRegistration(7, daysLive);
                if (daysLive != null) {
                    days = (List) daysLive.getValue();
                } else {
                    days = null;
                }
            } else {
                days = null;
            }

            if ((dirtyFlags & 0x900100L) != 0L) {
                LiveData<?> loadingStateLive;
                if (viewModel != null) {
                    loadingStateLive = viewModel.getActionIcon();
                } else {
                    loadingStateLive = null;
                }
                updateLiveDataRegistration(8, loadingStateLive);
                loadingStateIcon = ViewDataBinding.safeUnbox(loadingStateLive != null ? (Integer) loadingStateLive.getValue() : null);
            } else {
                loadingStateIcon = 0;
            }

            // The error state feeds several visibility rules, so its mask 0x948200 covers
            // getHasResults (bit 18), the slot-15 searching registration (bit 15), the view model
            // and the full rebind, besides its own bit 9.
            if ((dirtyFlags & 0x948200L) != 0L) {
                if (viewModel != null) {
                    searchResponseLive = viewModel.isErrorState();
                } else {
                    searchResponseLive = null;
                }
                updateLiveDataRegistration(9, searchResponseLive);
                if (searchResponseLive != null) {
                    searchResponseBoxed = (Boolean) searchResponseLive.getValue();
                } else {
                    searchResponseBoxed = null;
                }
                searchResponseValue = ViewDataBinding.safeUnbox(searchResponseBoxed);
                if ((dirtyFlags & 0x20000000000L) != 0L) {
                    if (searchResponseValue) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x940200L) != 0L) {
                    // 0x80000000 marks an error under mask 0x940200 and is one of the marks that
                    // make the getHasResults read further down run; 0x40000000 marks no error.
                    dirtyFlags |= searchResponseValue ? 2147483648L : 1073741824L;
                }
                noSearchResponse = !searchResponseValue;
                if ((dirtyFlags & 0x948200L) != 0L) {
                    // 0x8000000000 marks no error and also triggers the getHasResults read;
                    // 0x4000000000 marks an error.
                    dirtyFlags |= !searchResponseValue ? 549755813888L : 274877906944L;
                }
            } else {
                searchResponseLive = null;
                searchResponseBoxed = null;
                searchResponseValue = false;
                noSearchResponse = false;
            }

            if ((dirtyFlags & 0x900400L) != 0L) {
                LiveData<?> stopsLabelLive;
                if (viewModel != null) {
                    stopsLabelLive = viewModel.getTitleText();
                } else {
                    stopsLabelLive = null;
                }
                updateLiveDataRegistration(10, stopsLabelLive);
                if (stopsLabelLive != null) {
                    stopsLabelText = (String) stopsLabelLive.getValue();
                } else {
                    stopsLabelText = null;
                }
            } else {
                stopsLabelText = null;
            }

            if ((dirtyFlags & 0x900800L) != 0L) {
                LiveData<?> summaryLive;
                if (viewModel != null) {
                    summaryLive = viewModel.getProgress();
                } else {
                    summaryLive = null;
                }
                updateLiveDataRegistration(11, summaryLive);
                // Progress is an int from getProgress, with null read as 0; the indicator's
                // maximum is set to 100 on the full rebind.
                summaryProgress = ViewDataBinding.safeUnbox(summaryLive != null ? (Integer) summaryLive.getValue() : null);
            } else {
                summaryProgress = 0;
            }

            if ((dirtyFlags & 0x901000L) != 0L) {
                LiveData<?> priceLabelLive;
                if (viewModel != null) {
                    priceLabelLive = viewModel.getSummarySubtitle();
                } else {
                    priceLabelLive = null;
                }
                updateLiveDataRegistration(12, priceLabelLive);
                if (priceLabelLive != null) {
                    priceLabelText = (String) priceLabelLive.getValue();
                } else {
                    priceLabelText = null;
                }
            } else {
                priceLabelText = null;
            }

            // The fragment container's visibility follows isSortFilterVisible, with null treated
            // as false.
            if ((dirtyFlags & 0x902000L) != 0L) {
                LiveData<?> fragmentLive;
                if (viewModel != null) {
                    fragmentLive = viewModel.isSortFilterVisible();
                } else {
                    fragmentLive = null;
                }
                updateLiveDataRegistration(13, fragmentLive);
                fragmentVisible = ViewDataBinding.safeUnbox(fragmentLive != null ? (Boolean) fragmentLive.getValue() : null);
            } else {
                fragmentVisible = false;
            }

            if ((dirtyFlags & 0x904000L) != 0L) {
                LiveData<?> subtitleLive;
                if (viewModel != null) {
                    subtitleLive = viewModel.getOrigin();
                } else {
                    subtitleLive = null;
                }
                updateLiveDataRegistration(14, subtitleLive);
                if (subtitleLive != null) {
                    subtitleText = (String) subtitleLive.getValue();
                } else {
                    subtitleText = null;
                }
            } else {
                subtitleText = null;
            }

            if ((dirtyFlags & 0x910000L) != 0L) {
                LiveData<?> noResultsStateLive;
                if (viewModel != null) {
                    noResultsStateLive = viewModel.getEmptyIcon();
                } else {
                    noResultsStateLive = null;
                }
                updateLiveDataRegistration(16, noResultsStateLive);
                noResultsStateIcon = ViewDataBinding.safeUnbox(noResultsStateLive != null ? (Integer) noResultsStateLive.getValue() : null);
            } else {
                noResultsStateIcon = 0;
            }

            if ((dirtyFlags & 0x920000L) != 0L) {
                LiveData<?> headerTitleLive;
                if (viewModel != null) {
                    headerTitleLive = viewModel.getSummaryTitle();
                } else {
                    headerTitleLive = null;
                }
                updateLiveDataRegistration(17, headerTitleLive);
                if (headerTitleLive != null) {
                    headerTitleText = (String) headerTitleLive.getValue();
                } else {
                    headerTitleText = null;
                }
            } else {
                headerTitleText = null;
            }

            if ((dirtyFlags & 0x980000L) != 0L) {
                LiveData<?> emptyMessageLive;
                if (viewModel != null) {
                    emptyMessageLive = viewModel.getActionText();
                } else {
                    emptyMessageLive = null;
                }
                updateLiveDataRegistration(19, emptyMessageLive);
                if (emptyMessageLive != null) {
                    emptyMessageText = (String) emptyMessageLive.getValue();
                } else {
                    emptyMessageText = null;
                }
            } else {
                emptyMessageText = null;
            }

            // isSearching is observed through slot 21 here; mask 0xb48200 covers the same sources
            // as the error state plus bit 21 itself.
            if ((dirtyFlags & 0xb48200L) != 0L) {
                LiveData<?> loadingLive;
                if (viewModel != null) {
                    loadingLive = viewModel.isSearching();
                } else {
                    loadingLive = null;
                }
                updateLiveDataRegistration(21, loadingLive);
                // A null LiveData or value counts as not loading.
                boolean loading = ViewDataBinding.safeUnbox(loadingLive != null ? (Boolean) loadingLive.getValue() : null);
                notLoading = !loading;
                if ((dirtyFlags & 0xb40200L) != 0L) {
                    // 0x2000000000 marks not loading and triggers the second error-state read at
                    // mask 0x22000000000; 0x1000000000 marks loading.
                    dirtyFlags |= !loading ? 137438953472L : 68719476736L;
                }
                if ((dirtyFlags & 0xb48200L) != 0L) {
                    if (!loading) {
                        // 0x20000000000 marks not loading; it enables the container candidate
                        // step, the notExpanded path and the second error-state read below.
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                // The calendar header is enabled exactly when no search is running.
                if ((dirtyFlags & 0xb00000L) != 0L) {
                    calendarEnabled = ViewDataBinding.safeUnbox(notLoading);
                } else {
                    calendarEnabled = false;
                }
            } else {
                calendarEnabled = false;
                notLoading = false;
            }
        } else {
            // Defaults for a pass with no stored bit set; the later steps test their own masks and
            // then skip the views that would take these values.
            emptyMessageText = null;
            selectedDate = null;
            days = null;
            cityText = null;
            noResultsText = null;
            stopsLabelText = null;
            headerTitleText = null;
            priceLabelText = null;
            labelText = null;
            searchResponseLive = null;
            searchResponseBoxed = null;
            subtitleText = null;
            searchInputText = null;
            emptyMessageStateText = null;
            calendarEnabled = false;
            fragmentVisible = false;
            noResultsStateIcon = 0;
            loadingStateIcon = 0;
            dividerVisibility = 0;
            oneWay = false;
            notLoading = false;
            summaryProgress = 0;
            searchResponseValue = false;
            noSearchResponse = false;
            fennoRexIcon = 0;
        }

        // Runs only when not loading. If only isSearching changed, mask 0x948200 skipped the first
        // error-state read, so this block reads it so the list and container rules below use the
        // current value, and re-registers slot 9.
        if ((dirtyFlags & 0x22000000000L) != 0L) {
            // With a null view model it reuses the LiveData from the first pass, which is then
            // null as well.
            LiveData<?> responseLive = viewModel != null ? viewModel.isErrorState() : searchResponseLive;
            updateLiveDataRegistration(9, responseLive);
            // Without a LiveData it falls back to the boxed value from the first pass; null
            // unboxes to false.
            searchResponseValue = ViewDataBinding.safeUnbox(responseLive != null ? (Boolean) responseLive.getValue() : searchResponseBoxed);
            if ((dirtyFlags & 0x20000000000L) != 0L) {
                // 0x4000000 marks not loading with no error and is one of the triggers for the
                // getHasResults read below.
                dirtyFlags |= searchResponseValue ? 134217728L : 67108864L;
            }
            if ((dirtyFlags & 0x940200L) != 0L) {
                dirtyFlags |= searchResponseValue ? 2147483648L : 1073741824L;
            }
            // Recomputes noSearchResponse under the not-loading mark 0x2000000000 so the list rule
            // sees the fresh error value.
            if ((0x2000000000L & dirtyFlags) != 0L) {
                noSearchResponse = !searchResponseValue;
                if ((dirtyFlags & 0x948200L) != 0L) {
                    dirtyFlags |= !searchResponseValue ? 549755813888L : 274877906944L;
                }
            }
        }

        // The results list may show only when no search is running and there is no error. Example:
        // isSearching false and isErrorState false give showList true and set 0x20000000, which
        // then triggers the getHasResults read.
        long listFlags = dirtyFlags & 0xb40200L;
        boolean showList;
        if (listFlags != 0L) {
            if (notLoading) {
                showList = noSearchResponse;
            } else {
                showList = false;
            }
            if (listFlags != 0L) {
                dirtyFlags |= showList ? 536870912L : 268435456L;
            }
        } else {
            showList = false;
        }

        boolean notEmpty;
        boolean emptyVisible;
        // getHasResults is read when any of four marks is set: no error (0x8000000000), error
        // under 0x940200 (0x80000000), showList (0x20000000) or not loading without error
        // (0x4000000). It is registered in slot 18.
        if ((dirtyFlags & 0x80a4000000L) != 0L) {
            LiveData<?> emptyLive;
            if (viewModel != null) {
                emptyLive = viewModel.getHasResults();
            } else {
                emptyLive = null;
            }
            updateLiveDataRegistration(18, emptyLive);
            // emptyVisible holds the getHasResults value itself, with null giving false; after the
            // step below it becomes the list's visibility.
            emptyVisible = ViewDataBinding.safeUnbox(emptyLive != null ? (Boolean) emptyLive.getValue() : null);
            // notEmpty is true when getHasResults is false or null, that is, when there are no
            // results.
            if ((dirtyFlags & 0x8084000000L) != 0L) {
                notEmpty = !emptyVisible;
            } else {
                notEmpty = false;
            }
        } else {
            emptyVisible = false;
            notEmpty = false;
        }

        boolean containerCandidate;
        // Evaluated before notEmpty is cleared below: when not loading, the container is a
        // candidate on an error, or otherwise when there are no results.
        if ((dirtyFlags & 0x20000000000L) != 0L) {
            if (searchResponseValue) {
                containerCandidate = true;
            } else {
                containerCandidate = notEmpty;
            }
        } else {
            containerCandidate = false;
        }

        // The list is visible only when showList holds and there are results. Example: not
        // loading, no error and hasResults true leave emptyVisible true; hasResults false makes it
        // false, and the container takes over.
        if ((dirtyFlags & 0xb40200L) == 0L || !showList) {
            emptyVisible = false;
        }

        boolean actionsVisible;
        // On an error, the action button, startIcon and actionsLayout show only when there are no
        // results; without an error they are hidden. This must read notEmpty before the clearing
        // step below.
        if ((dirtyFlags & 0x940200L) != 0L && searchResponseValue) {
            actionsVisible = notEmpty;
        } else {
            actionsVisible = false;
        }

        // From here on notEmpty means no error and no results, the endIcon condition. Example: an
        // error with no results sets it false; no error and no results keep it true and set
        // 0x200000000, which triggers the searching read.
        long searchFlags = dirtyFlags & 0x948200L;
        if (searchFlags != 0L) {
            if (!noSearchResponse) {
                notEmpty = false;
            }
            if (searchFlags != 0L) {
                dirtyFlags |= notEmpty ? 8589934592L : 4294967296L;
            }
        } else {
            notEmpty = false;
        }

        // A running search cancels the candidate; 0x2000000 then marks a remaining candidate and
        // triggers the searching read below.
        long containerFlags = dirtyFlags & 0xb48200L;
        if (containerFlags != 0L) {
            if (!notLoading) {
                containerCandidate = false;
            }
            if (containerFlags != 0L) {
                dirtyFlags |= containerCandidate ? 33554432L : 16777216L;
            }
        } else {
            containerCandidate = false;
        }

        boolean notExpanded;
        // Runs when the container is a candidate (0x2000000) or notEmpty holds (0x200000000).
        // isSearching is registered a second time here, in slot 15, so its changes also set bit
        // 0x8000, which masks 0x948200 and 0xb48200 include.
        if ((dirtyFlags & 0x202000000L) != 0L) {
            LiveData<?> expandedLive;
            if (viewModel != null) {
                expandedLive = viewModel.isSearching();
            } else {
                expandedLive = null;
            }
            updateLiveDataRegistration(15, expandedLive);
            // A null LiveData unboxes expandedFallback, giving false, so notExpanded becomes true.
            notExpanded = !ViewDataBinding.safeUnbox(expandedLive != null ? (Boolean) expandedLive.getValue() : expandedFallback);
        } else {
            notExpanded = false;
        }

        long containerViewFlags = dirtyFlags & 0xb48200L;
        boolean containerShown;
        if (containerViewFlags != 0L) {
            // The container shows when it is a candidate and no search runs. Example: not loading
            // with an error gives a candidate and notExpanded true, so containerLayout shows.
            containerShown = containerCandidate ? notExpanded : false;
        } else {
            containerShown = false;
        }

        long endIconFlags = dirtyFlags & 0x948200L;
        boolean endIconVisible;
        if (endIconFlags != 0L) {
            // endIcon shows for no error, no results and no running search.
            endIconVisible = !notEmpty ? false : notExpanded;
        } else {
            endIconVisible = false;
        }

        // Listeners and the progress maximum do not depend on view model data, so only the
        // full-rebind bit applies them, once after each invalidateAll.
        if ((dirtyFlags & 0x800000L) != 0L) {
            this.contentFrame.setOnClickListener(this.clickCallback1);
            ViewBindingsKt.setClickListener(this.actionButton, this.clickCallback4);
            ViewBindingsKt.setClickListener(this.backIcon, this.clickCallback2);
            ViewBindingsKt.setClickListener(this.actionsLayout, this.clickCallback3);
            this.progressIndicator.setMax(100);
        }
        // Enabled state depends on the slot-21 isSearching value; the selected date and the day
        // list below have their own masks, so a change to one does not re-apply the others.
        if ((dirtyFlags & 0xb00000L) != 0L) {
            this.headerCalendar.setEnabled(calendarEnabled);
        }
        if ((dirtyFlags & 0xd00000L) != 0L) {
            this.headerCalendar.setSelectedDate(selectedDate);
        }
        if ((0x900080L & dirtyFlags) != 0L) {
            this.headerCalendar.setDays(days);
        }
        // Both views follow the trip type: calendar shown and divider VISIBLE only for ONE_WAY.
        if ((dirtyFlags & 0x900002L) != 0L) {
            ViewBindingsKt.setVisible(this.headerCalendar, oneWay);
            this.divider.setVisibility(dividerVisibility);
        }
        if ((0x902000L & dirtyFlags) != 0L) {
            ViewBindingsKt.setVisible(this.fragmentContainer, fragmentVisible);
        }
        if ((dirtyFlags & 0x900008L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, cityText);
        }
        if ((dirtyFlags & 0x900010L) != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, noResultsText);
        }
        // These three views share one visibility value, applied whenever the error state, the
        // results, the view model or the full rebind bit changes.
        if ((dirtyFlags & 0x940200L) != 0L) {
            ViewBindingsKt.setVisible(this.actionButton, actionsVisible);
            ViewBindingsKt.setVisible(this.startIcon, actionsVisible);
            ViewBindingsKt.setVisible(this.actionsLayout, actionsVisible);
        }
        if (containerViewFlags != 0L) {
            ViewBindingsKt.setVisible(this.containerLayout, containerShown);
        }
        // startIcon takes its image from getEmptyIcon, or 0 when missing.
        if ((0x910000L & dirtyFlags) != 0L) {
            this.startIcon.setImageResource(noResultsStateIcon);
        }
        if (endIconFlags != 0L) {
            ViewBindingsKt.setVisible(this.endIcon, endIconVisible);
        }
        if ((0x900100L & dirtyFlags) != 0L) {
            this.trailingIcon.setImageResource(loadingStateIcon);
        }
        if ((0x980000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, emptyMessageText);
        }
        if ((0x904000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        if ((0x900800L & dirtyFlags) != 0L) {
            ProgressIndicatorKt.setProgressWithAnimation(this.progressIndicator, summaryProgress, false);
        }
        // recyclerView uses emptyVisible, which by now is true only when not loading, with no
        // error and with results present.
        if ((dirtyFlags & 0xb40200L) != 0L) {
            ViewBindingsKt.setVisible(this.recyclerView, emptyVisible);
        }
        if ((0x900040L & dirtyFlags) != 0L) {
            this.infoIcon.setImageResource(fennoRexIcon);
        }
        // The text bindings from here on each copy one view model string; getEmptyDescription
        // feeds dateLabel and getEmptyTitle feeds returnDateLabel, with null when the view model
        // or LiveData is missing.
        if ((dirtyFlags & 0x900020L) != 0L) {
            TextViewBindingAdapter.setText(this.dateLabel, emptyMessageStateText);
        }
        if ((dirtyFlags & 0x900001L) != 0L) {
            TextViewBindingAdapter.setText(this.returnDateLabel, labelText);
        }
        if ((0x901000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.priceLabel, priceLabelText);
        }
        if ((0x920000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.durationLabel, headerTitleText);
        }
        if ((0x900400L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.stopsLabel, stopsLabelText);
        }
        if ((dirtyFlags & 0x900004L) != 0L) {
            TextViewBindingAdapter.setText(this.baggageLabel, searchInputText);
        }
    }

    /**
     * Dispatches debounced clicks by source id: 2 from backIcon cancels the order timer, 3 from
     * actionsLayout calls onLoadingClick, and 4 from actionButton edits the search. Other ids and
     * a null view model do nothing.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            case 2: {
                FlightSearchResultViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCancelOrderTimer();
                }
                break;
            }
            case 3: {
                FlightSearchResultViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onLoadingClick();
                }
                break;
            }
            case 4: {
                FlightSearchResultViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onEditSearchClick();
                }
                break;
            }
        }
    }

    /**
     * Only clickCallback1 on contentFrame is built with this handler, so sourceId is not checked;
     * it edits the search like the action button.
     */
    @Override
    public final void onViewClick(int sourceId, View view) {
        FlightSearchResultViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onEditSearchClick();
        }
    }

    /**
     * Accepts only BindingIds.viewModel; any other id returns false so the caller knows the
     * variable does not belong to this layout. A value of another type throws ClassCastException
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((FlightSearchResultViewModel) variable);
        }

        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the view model itself in slot 20 so its property notifications reach
     * onChangeViewModel, stores it, marks bit 0x100000 so each LiveData section re-reads and
     * re-registers against the new instance, and schedules a rebind.
     */
    public void setViewModel(FlightSearchResultViewModel ViewModel) {
        updateRegistration(20, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        // Tells observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed slot reports a change; the slot number chosen at registration picks
     * the handler, and returning true leads the library to request a rebind. Slot numbers here
     * must match those in executeBindings and setViewModel.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelLabel((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelDate((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 2: {
                return onChangeViewModelSearchInput((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 3: {
                return onChangeViewModelCity((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 4: {
                return onChangeViewModelFooter((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 5: {
                return onChangeViewModelCaption((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 6: {
                return onChangeViewModelIconRes((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 7: {
                return onChangeViewModelDays((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 8: {
                return onChangeViewModelLoadingState((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 9: {
                return onChangeViewModelSearchResponse((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 10: {
                return onChangeViewModelPpn((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 11: {
                return onChangeViewModelSummary((LiveData<?>) object, fieldId);
            }
            case 12: {
                return onChangeViewModelShouldAutoSearch((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 13: {
                return onChangeViewModelOnlySelectSeats((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 14: {
                return onChangeViewModelValue((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 15: {
                return onChangeViewModelContainer((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 16: {
                return onChangeViewModelNoResultsState((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 17: {
                return onChangeViewModelHeaderTitleLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 18: {
                return onChangeViewModelTerms((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 19: {
                return onChangeViewModelTextInputLayout((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 20: {
                return onChangeViewModel((FlightSearchResultViewModel) object, fieldId);
            }
            case 21: {
                return onChangeViewModelIconResTwo((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Each LiveData handler has this shape: only the all-properties id counts, and it ORs the
     * slot's own bit into mDirtyFlags under the lock. Slot 0 maps to bit 0x1, the getEmptyTitle
     * LiveData.
     */
    private boolean onChangeViewModelLabel(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: the getFlightType LiveData, which drives the calendar header and divider.
     */
    private boolean onChangeViewModelDate(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchInput(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCity(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFooter(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaption(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconRes(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDays(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: isErrorState, which feeds the list, container and action visibility.
     */
    private boolean onChangeViewModelSearchResponse(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPpn(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is cast to plain LiveData rather than MutableLiveData; it sets bit 0x800 for the
     * getProgress value.
     */
    private boolean onChangeViewModelSummary(LiveData<?> liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldAutoSearch(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnlySelectSeats(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValue(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000: the second registration of isSearching, used for notExpanded.
     */
    private boolean onChangeViewModelContainer(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000: getEmptyIcon, shown on startIcon.
     */
    private boolean onChangeViewModelNoResultsState(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderTitleLive(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000: getHasResults.
     */
    private boolean onChangeViewModelTerms(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The view model's own notifications: all properties mark bit 0x100000, which re-reads each
     * section; the index property marks 0x400000, which re-reads only the selected date.
     */
    private boolean onChangeViewModel(FlightSearchResultViewModel viewModel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        if (fieldId == BindingIds.index) {
            synchronized(this) {
                this.mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextInputLayout(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21, bit 0x200000: isSearching as used for the loading state and the calendar's enabled
     * state.
     */
    private boolean onChangeViewModelIconResTwo(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

}
