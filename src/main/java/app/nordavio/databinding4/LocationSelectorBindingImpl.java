/*
 * Keeps the location selector screen in step with FlightSearchViewModel2. Ten LiveData values of
 * the view model, and the view model itself, each own a bit in mDirtyFlags, and the onChange
 * handlers set those bits when the framework reports a change. executeBindings() takes and clears
 * the bits in one pass, re-reads only the values whose masks match, and writes only the views
 * those values feed. Six BindingClickListener instances route clicks through onClick(), which maps
 * each numeric source id to one view model call. Until setViewModel() runs, clicks do nothing and
 * every LiveData read falls back to null, false or 0.
 */
package app.nordavio.databinding4;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import callback.BindingClickListener;
import common.ColorIds;
import app.common.strings.DrawableIds;
import dimension.DimensionBindingAdapter;
import analytics.flight.BindingIds;
import analytics.flight.DrawableRes;
import analytics.flight.IdRes;
import app.common.observable.DebouncedClickListener;
import flightsearch.FlightSearchViewModel2;
import flightsearch.FlightSearchViewModel2.FieldType;
import app.nordavio.common.presentation.widget.DefaultAppButton;
import app.nordavio.common.presentation.widget.IconAndTitleView;
import app.common.visibility.ViewBindingsKt;

/**
 * Implements ClickHandler so the BindingClickListener objects built in the constructor can call
 * onClick() with their fixed ids.
 */
public class LocationSelectorBindingImpl extends LocationSelectorBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings-array slots 10 through 17, for views that have an id but no
     * binding expression; mapBindings fills slots 0 through 9 from binding tags, so the array
     * length of 18 passed below has to cover slot 17.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(IdRes.scrollView, 10);
        sViewsWithIds.put(IdRes.rootLayout, 11);
        sViewsWithIds.put(IdRes.radioGroup, 12);
        sViewsWithIds.put(IdRes.toolbarLayout, 13);
        sViewsWithIds.put(IdRes.divider, 14);
        sViewsWithIds.put(IdRes.dividerBottom, 15);
        sViewsWithIds.put(IdRes.originIcon, 16);
        sViewsWithIds.put(IdRes.composeView, 17);
    }

    /**
     * Each listener is built once in the constructor with a source id from 1 to 6, and is attached
     * in executeBindings() whenever bit 0x800 is set. Which view model method runs is decided by
     * the id, not by the field name, as traced in onClick().
     */
    private final DebouncedClickListener mListener;
    private final DebouncedClickListener mClearListener;
    private final DebouncedClickListener mDestinationListener;
    private final DebouncedClickListener mBackListener;
    private final DebouncedClickListener mOriginListener;
    private final DebouncedClickListener mOriginViewListener;
    private final ConstraintLayout mRoot;
    // 0x1-0x200: view model LiveData fields, 0x400: view model, 0x800: full rebind
    private long mDirtyFlags = -1L;

    public LocationSelectorBindingImpl(DataBindingComponent component, View root) {
        // The 18 is the bindings array length; each index is one slot, filled either from a
        // binding tag or from sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 18, sIncludes, sViewsWithIds));
    }

    private LocationSelectorBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Casts each mapped slot to the type the base constructor expects, so the slot numbers
        // here must stay aligned with the layout and with sViewsWithIds. The 11 is the count of
        // observed fields: localFieldId 0 to 9 for LiveData and 10 for the view model.
        super(component, root, 11, (DefaultAppButton) bindings[9], (IconAndTitleView) bindings[7], (View) bindings[3], (IconAndTitleView) bindings[4], (AppCompatImageView) bindings[16], (View) bindings[14], (View) bindings[15], (RadioButton) bindings[1], (IconAndTitleView) bindings[8], (ComposeView) bindings[17], (RadioButton) bindings[2], (NestedScrollView) bindings[10], (FrameLayout) bindings[6], (IconAndTitleView) bindings[5], (RadioGroup) bindings[12], (ConstraintLayout) bindings[11], (RelativeLayout) bindings[13]);

        // Clears the tag that mapBindings used to find this bound view; the same step is repeated
        // for each view taken from slots 0 to 9.
        this.confirmButton.setTag(null);

        this.originView.setTag(null);

        this.lineView.setTag(null);

        this.destinationView.setTag(null);

        // Slot 0 is the inflated root and is kept privately; the base class exposes rootLayout
        // from slot 11, which is a separate view.
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);

        this.originRadio.setTag(null);

        this.hintView.setTag(null);

        this.destinationRadio.setTag(null);

        this.swapContainer.setTag(null);

        this.extraView.setTag(null);

        // Links the root view to this binding, so the binding can be looked up again from the
        // view.
        setRootTag(root);
        // These ids must match the cases in onClick(): 1 calls onFieldClick(ORIGIN), 2
        // onFieldClick(DESTINATION), 3 onSwapClick(), 4 onCalendarClick(), 5 onTravelersClick()
        // and 6 onSearchClick().
        mListener = new BindingClickListener(this, 3);
        mClearListener = new BindingClickListener(this, 6);
        mDestinationListener = new BindingClickListener(this, 2);
        mBackListener = new BindingClickListener(this, 5);
        mOriginListener = new BindingClickListener(this, 1);
        mOriginViewListener = new BindingClickListener(this, 4);
        // Leaves only the full-rebind bit set. Every view-value mask in executeBindings() includes
        // 0x800, so the first pass reads every value and attaches all click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set, including the initial -1L before invalidateAll() overwrites it, means
        // executeBindings() has work left.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because the full-rebind bit alone already selects every
            // value; any single-value bits still pending would add nothing.
            mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration. A
        // true result makes the framework request a rebind, and an unknown slot returns false
        // without one.
        switch (localFieldId) {
            case 0:
                return onChangeOriginHint((MutableLiveData) object, fieldId);
            case 1:
                return onChangeDestinationHint((MutableLiveData) object, fieldId);
            case 2:
                return onChangeOriginSubtitle((MutableLiveData) object, fieldId);
            case 3:
                return onChangeSwapEnabled((MutableLiveData) object, fieldId);
            case 4:
                return onChangeLoading((MutableLiveData) object, fieldId);
            case 5:
                return onChangeOriginRadio((MutableLiveData) object, fieldId);
            case 6:
                return onChangeDestinationRadio((MutableLiveData) object, fieldId);
            case 7:
                return onChangeDestinationError((MutableLiveData) object, fieldId);
            case 8:
                return onChangeOriginIcon((MutableLiveData) object, fieldId);
            case 9:
                return onChangeDestinationIcon((MutableLiveData) object, fieldId);
            case 10:
                return onChangeViewModel((FlightSearchViewModel2) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds the LiveData from getTripTypeLabel() registered in executeBindings(). Only a
     * dirtyId report marks bit 0x1, and the nine handlers below follow the same pattern, each with
     * its own bit.
     */
    private boolean onChangeOriginHint(MutableLiveData originHint, int fieldId) {
        if (fieldId == BindingIds.dirtyId) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDestinationHint(MutableLiveData destinationHint, int fieldId) {
        if (fieldId == BindingIds.dirtyId) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOriginSubtitle(MutableLiveData originSubtitle, int fieldId) {
        if (fieldId == BindingIds.dirtyId) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is getDestinationErrorVisible(). Bit 0x8 belongs both to the 0xc08 mask for extraView
     * and to the 0xd08 mask for lineView and swapContainer, so one change repaints all three.
     */
    private boolean onChangeSwapEnabled(MutableLiveData swapEnabled, int fieldId) {
        if (fieldId == BindingIds.dirtyId) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(MutableLiveData loading, int fieldId) {
        if (fieldId == BindingIds.dirtyId) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOriginRadio(MutableLiveData originRadio, int fieldId) {
        if (fieldId == BindingIds.dirtyId) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDestinationRadio(MutableLiveData destinationRadio, int fieldId) {
        if (fieldId == BindingIds.dirtyId) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDestinationError(MutableLiveData destinationError, int fieldId) {
        if (fieldId == BindingIds.dirtyId) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 is getOriginErrorVisible(). Bit 0x100 appears in 0xd08 and 0xd00, so it drives
     * destinationView's background and error mode as well as lineView and swapContainer.
     */
    private boolean onChangeOriginIcon(MutableLiveData originIconB2, int fieldId) {
        if (fieldId == BindingIds.dirtyId) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDestinationIcon(MutableLiveData destinationIconB2, int fieldId) {
        if (fieldId == BindingIds.dirtyId) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 is in every view-value mask, so a dirtyId report from the view model makes the
     * next pass fetch and re-register every LiveData.
     */
    private boolean onChangeViewModel(FlightSearchViewModel2 viewModel, int fieldId) {
        if (fieldId == BindingIds.dirtyId) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.variableId == variableId) {
            setViewModel((FlightSearchViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FlightSearchViewModel2 viewModel) {
        // Moves the slot 10 subscription to the new view model, so onChangeViewModel() hears only
        // the current object.
        updateRegistration(10, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BindingIds.variableId);
        // Only schedules the pass: the view model's LiveData are fetched in executeBindings(), not
        // during this call.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it under the lock, so a change that arrives while the pass
        // runs sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FlightSearchViewModel2 viewModelVar = mViewModel;
        Boolean extraErrorValue;
        Drawable extraBackground;
        String destinationSubtitle;
        String originTitle;
        Drawable originBackground;
        boolean originError;
        String extraSubtitle;
        boolean viewModelIsRoundTrip;
        int buttonColor;
        boolean viewModelIsMultiWay;
        String buttonTitle;
        boolean destinationError;
        Drawable destinationBackground;
        String originSubtitle;
        LiveData extraErrorLiveData;
        String hintSubtitle;
        boolean extraError;
        // 0xfff covers the ten LiveData bits, the view model bit and the full-rebind bit. When
        // none are set, every value keeps its default and every guarded setter below is skipped.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Each block tests its own bit plus 0xc00. Example: only getTripTypeLabel() changed,
            // so dirtyFlags is 0x1. Then 0x1 & 0xc01 is non-zero and originTitle is re-read, while
            // 0x1 & 0xc02 is zero, so destinationSubtitle stays null and its setter is skipped
            // under that same mask.
            if ((dirtyFlags & 0xc01L) != 0) {
                LiveData originTitleLiveData;
                if (viewModelVar != null) {
                    originTitleLiveData = viewModelVar.getTripTypeLabel();
                } else {
                    originTitleLiveData = null;
                }
                // Re-subscribes slot 0 to the LiveData that the current view model returns, or
                // drops the subscription when there is none. The value is read straight after, so
                // a missing view model or an unset LiveData gives null.
                updateLiveDataRegistration(0, originTitleLiveData);
                if (originTitleLiveData != null) {
                    originTitle = (String) originTitleLiveData.getValue();
                } else {
                    originTitle = null;
                }
            } else {
                originTitle = null;
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                LiveData destinationSubtitleLiveData;
                if (viewModelVar != null) {
                    destinationSubtitleLiveData = viewModelVar.getOriginText();
                } else {
                    destinationSubtitleLiveData = null;
                }
                updateLiveDataRegistration(1, destinationSubtitleLiveData);
                if (destinationSubtitleLiveData != null) {
                    destinationSubtitle = (String) destinationSubtitleLiveData.getValue();
                } else {
                    destinationSubtitle = null;
                }
            } else {
                destinationSubtitle = null;
            }
            // isOneWay() and isRoundTrip() are read directly rather than observed, so the radios
            // refresh only when bit 0x400 or 0x800 is set.
            if ((dirtyFlags & 0xc00L) != 0 && viewModelVar != null) {
                viewModelIsMultiWay = viewModelVar.isOneWay();
                viewModelIsRoundTrip = viewModelVar.isRoundTrip();
            } else {
                viewModelIsMultiWay = false;
                viewModelIsRoundTrip = false;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                LiveData extraSubtitleLiveData;
                if (viewModelVar != null) {
                    extraSubtitleLiveData = viewModelVar.getDestinationText();
                } else {
                    extraSubtitleLiveData = null;
                }
                updateLiveDataRegistration(2, extraSubtitleLiveData);
                if (extraSubtitleLiveData != null) {
                    extraSubtitle = (String) extraSubtitleLiveData.getValue();
                } else {
                    extraSubtitle = null;
                }
            } else {
                extraSubtitle = null;
            }
            // extraError feeds both extraView here and the swapContainer and lineView backgrounds
            // further down, so the LiveData and raw value are kept for reuse in the 0x108000
            // block.
            long extraErrorFlags = dirtyFlags & 0xc08L;
            if (extraErrorFlags != 0) {
                if (viewModelVar != null) {
                    extraErrorLiveData = viewModelVar.getDestinationErrorVisible();
                } else {
                    extraErrorLiveData = null;
                }
                updateLiveDataRegistration(3, extraErrorLiveData);
                if (extraErrorLiveData != null) {
                    extraErrorValue = (Boolean) extraErrorLiveData.getValue();
                } else {
                    extraErrorValue = null;
                }
                // safeUnbox turns a null Boolean into false, so when no value exists yet,
                // extraView gets extraInactiveIcon.
                extraError = ViewDataBinding.safeUnbox(extraErrorValue);
                if (extraErrorFlags != 0) {
                    if (extraError) {
                        // Bits above 0xfff live only in this local copy and record which branch
                        // was chosen; mDirtyFlags is not touched.
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if (extraError) {
                    extraBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.extraView.getContext(), DrawableRes.extraActiveIcon);
                } else {
                    extraBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.extraView.getContext(), DrawableRes.extraInactiveIcon);
                }
            } else {
                extraBackground = null;
                extraErrorLiveData = null;
                extraErrorValue = null;
                extraError = false;
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                LiveData buttonColorLiveData;
                if (viewModelVar != null) {
                    buttonColorLiveData = viewModelVar.getSearchAndBookColor();
                } else {
                    buttonColorLiveData = null;
                }
                updateLiveDataRegistration(4, buttonColorLiveData);
                // A null LiveData or a null value unboxes to 0 for the button color.
                buttonColor = ViewDataBinding.safeUnbox(buttonColorLiveData != null ? (Integer) buttonColorLiveData.getValue() : null);
            } else {
                buttonColor = 0;
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                LiveData buttonTitleLiveData;
                if (viewModelVar != null) {
                    buttonTitleLiveData = viewModelVar.getSearchAndBookLabel();
                } else {
                    buttonTitleLiveData = null;
                }
                updateLiveDataRegistration(5, buttonTitleLiveData);
                if (buttonTitleLiveData != null) {
                    buttonTitle = (String) buttonTitleLiveData.getValue();
                } else {
                    buttonTitle = null;
                }
            } else {
                buttonTitle = null;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData originSubtitleLiveData;
                if (viewModelVar != null) {
                    originSubtitleLiveData = viewModelVar.getDateText();
                } else {
                    originSubtitleLiveData = null;
                }
                updateLiveDataRegistration(6, originSubtitleLiveData);
                if (originSubtitleLiveData != null) {
                    originSubtitle = (String) originSubtitleLiveData.getValue();
                } else {
                    originSubtitle = null;
                }
            } else {
                originSubtitle = null;
            }
            long originErrorFlags = dirtyFlags & 0xc80L;
            if (originErrorFlags != 0) {
                LiveData originErrorLiveData;
                if (viewModelVar != null) {
                    originErrorLiveData = viewModelVar.getErrorVisible();
                } else {
                    originErrorLiveData = null;
                }
                updateLiveDataRegistration(7, originErrorLiveData);
                // A null LiveData or value unboxes to false, which selects originInactiveIcon and
                // turns error mode off.
                originError = ViewDataBinding.safeUnbox(originErrorLiveData != null ? (Boolean) originErrorLiveData.getValue() : null);
                if (originErrorFlags != 0) {
                    dirtyFlags |= originError ? 8192L : 4096L;
                }
                originBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.originView.getContext(), originError ? DrawableIds.originActiveIcon : DrawableIds.originInactiveIcon);
            } else {
                originError = false;
                originBackground = null;
            }
            // 0xd08 joins bit 0x8 (slot 3) and bit 0x100 (slot 8) with 0xc00. destinationError is
            // needed both by destinationView and, together with extraError, by the swapContainer
            // and lineView backgrounds.
            long destinationErrorFlags = dirtyFlags & 0xd08L;
            if (destinationErrorFlags != 0) {
                LiveData destinationErrorLiveData;
                if (viewModelVar != null) {
                    destinationErrorLiveData = viewModelVar.getOriginErrorVisible();
                } else {
                    destinationErrorLiveData = null;
                }
                updateLiveDataRegistration(8, destinationErrorLiveData);
                destinationError = ViewDataBinding.safeUnbox(destinationErrorLiveData != null ? (Boolean) destinationErrorLiveData.getValue() : null);
                if (destinationErrorFlags != 0) {
                    // Sets 0x208000 when true and 0x104000 when false. The first contains 0x8000
                    // and the second 0x100000, so the 0x108000 check below runs whenever this
                    // block does.
                    dirtyFlags |= destinationError ? 2129920L : 1064960L;
                }
                // 0xd00 leaves out bit 0x8: destinationView's background and error mode follow
                // only slot 8, the view model or a full rebind. A slot 3 change alone therefore
                // leaves destinationBackground null, and its setter is skipped.
                if ((dirtyFlags & 0xd00L) != 0) {
                    dirtyFlags |= destinationError ? 8388608L : 4194304L;
                }
                if ((dirtyFlags & 0xd00L) != 0) {
                    if (destinationError) {
                        destinationBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.destinationView.getContext(), DrawableRes.destinationActiveIcon);
                    } else {
                        destinationBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.destinationView.getContext(), DrawableRes.destinationInactiveIcon);
                    }
                } else {
                    destinationBackground = null;
                }
            } else {
                destinationBackground = null;
                destinationError = false;
            }
            // Slot 9, getTravelersText(), has bit 0x200, so mask 0xe00 refreshes hintView's
            // subtitle on that bit, on the view model bit or on a full rebind.
            if ((dirtyFlags & 0xe00L) != 0) {
                LiveData hintSubtitleLiveData;
                if (viewModelVar != null) {
                    hintSubtitleLiveData = viewModelVar.getTravelersText();
                } else {
                    hintSubtitleLiveData = null;
                }
                updateLiveDataRegistration(9, hintSubtitleLiveData);
                if (hintSubtitleLiveData != null) {
                    hintSubtitle = (String) hintSubtitleLiveData.getValue();
                } else {
                    hintSubtitle = null;
                }
            } else {
                hintSubtitle = null;
            }
        } else {
            hintSubtitle = null;
            originError = false;
            originBackground = null;
            originTitle = null;
            destinationSubtitle = null;
            viewModelIsRoundTrip = false;
            viewModelIsMultiWay = false;
            buttonColor = 0;
            destinationError = false;
            buttonTitle = null;
            originSubtitle = null;
            destinationBackground = null;
            extraErrorLiveData = null;
            extraSubtitle = null;
            extraBackground = null;
            extraErrorValue = null;
            extraError = false;
        }
        // Re-reads extraError whenever destinationError was evaluated, because swapContainer and
        // lineView need both values. Example: only slot 8 changed, so dirtyFlags is 0x100. 0x100 &
        // 0xc08 is zero, so extraError defaulted to false above, but 0xd08 matched and added
        // 0x104000 or 0x208000. This block then fetches slot 3's current value and re-registers it
        // instead of using the false default.
        if ((dirtyFlags & 0x108000L) != 0) {
            if (viewModelVar != null) {
                extraErrorLiveData = viewModelVar.getDestinationErrorVisible();
            }
            updateLiveDataRegistration(3, extraErrorLiveData);
            // Falls back to the value read earlier when no LiveData is available, and safeUnbox
            // maps null to false.
            extraError = ViewDataBinding.safeUnbox(extraErrorLiveData != null ? (Boolean) extraErrorLiveData.getValue() : extraErrorValue);
            if ((dirtyFlags & 0xc08L) != 0) {
                if (extraError) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        long swapFlags = dirtyFlags & 0xd08L;
        Drawable swapBackground;
        int lineColor;
        // swapActive needs both errors, while lineActive needs either one. Example:
        // destinationError true and extraError false give swapInactiveIcon on swapContainer and
        // the lineActive color on lineView; both false give the inactive pair.
        if (swapFlags != 0) {
            boolean swapActive;
            if (destinationError) {
                swapActive = extraError;
            } else {
                swapActive = false;
            }
            boolean lineActive;
            if (destinationError) {
                lineActive = true;
            } else {
                lineActive = extraError;
            }
            if (swapFlags != 0) {
                dirtyFlags |= swapActive ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0xd08L) != 0) {
                dirtyFlags |= lineActive ? 524288L : 262144L;
            }
            if (swapActive) {
                swapBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.swapContainer.getContext(), DrawableRes.swapActiveIcon);
            } else {
                swapBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.swapContainer.getContext(), DrawableRes.swapInactiveIcon);
            }
            // Resolves the color resource to an int through lineView's context; the value is
            // wrapped as a drawable when applied below.
            lineColor = ViewDataBinding.getColorFromResource(this.lineView, lineActive ? ColorIds.lineActive : ColorIds.lineInactive);
        } else {
            swapBackground = null;
            lineColor = 0;
        }
        // Each setter below sits under the same mask that computed its value, so a default left by
        // a missed mask is not written over the view's current state.
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, buttonTitle);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            ViewBindingsKt.setButtonColor(this.confirmButton, buttonColor);
        }
        // Listeners and the 16f corner radius are constant, so they are applied only when bit
        // 0x800 is set. Pairings by id: confirmButton 6, originView 4, destinationView 1, hintView
        // 5, swapContainer 3 and extraView 2.
        if ((dirtyFlags & 0x800L) != 0) {

            ViewBindingsKt.setClickListener(this.confirmButton, mClearListener);
            ViewBindingsKt.setClickListener(this.originView, mOriginViewListener);
            ViewBindingsKt.setClickListener(this.destinationView, mOriginListener);
            ViewBindingsKt.setClickListener(this.hintView, mBackListener);
            DimensionBindingAdapter.setCornerRadius(this.swapContainer, 16.0f);
            ViewBindingsKt.setClickListener(this.swapContainer, mListener);
            ViewBindingsKt.setClickListener(this.extraView, mDestinationListener);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.originView, originBackground);
            this.originView.setErrorMode(originError);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The same getTripTypeLabel() value is used for both the hint and the title of
            // originView.
            this.originView.setHint(originTitle);
            this.originView.setTitle(originTitle);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            this.originView.setSubtitle(originSubtitle);
        }
        if ((dirtyFlags & 0xd08L) != 0) {

            // convertColorToDrawable wraps the resolved color int in a ColorDrawable, because
            // setBackground takes a drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.lineView, androidx.databinding.adapters.Converters.convertColorToDrawable(lineColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.swapContainer, swapBackground);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.destinationView, destinationBackground);
            this.destinationView.setErrorMode(destinationError);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.destinationView.setSubtitle(destinationSubtitle);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // With no view model, both values are false, so neither radio is checked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.originRadio, viewModelIsMultiWay);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.destinationRadio, viewModelIsRoundTrip);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            this.hintView.setSubtitle(hintSubtitle);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.extraView, extraBackground);
            this.extraView.setErrorMode(extraError);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            this.extraView.setSubtitle(extraSubtitle);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        FlightSearchViewModel2 vModel = mViewModel;
        switch(sourceId) {
            case 1:
            {
                // viewModel != null
                boolean viewModelJavaLangObjectNull22 = false;

                // viewModel != null
                viewModelJavaLangObjectNull22 = (vModel) != (null);
                if (viewModelJavaLangObjectNull22) {
                    vModel.onFieldClick(FieldType.ORIGIN);
                }
                break;
            }
            case 2:
            {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel != null
                viewModelJavaLangObjectNull = (vModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    vModel.onFieldClick(FieldType.DESTINATION);
                }
                break;
            }
            case 3:
            {
                // viewModel != null
                boolean viewModelJavaLangObjectNull_ = false;

                // viewModel != null
                viewModelJavaLangObjectNull_ = (vModel) != (null);
                if (viewModelJavaLangObjectNull_) {
                    vModel.onSwapClick();
                }
                break;
            }
            case 4:
            {
                // viewModel != null
                boolean viewModelJavaLangObjectNull_2 = false;

                // viewModel != null
                viewModelJavaLangObjectNull_2 = (vModel) != (null);
                if (viewModelJavaLangObjectNull_2) {
                    vModel.onCalendarClick();
                }
                break;
            }
            case 5:
            {
                // viewModel != null
                boolean viewModelJavaLangObjectNull_3 = false;

                // viewModel != null
                viewModelJavaLangObjectNull_3 = (vModel) != (null);
                if (viewModelJavaLangObjectNull_3) {
                    vModel.onTravelersClick();
                }
                break;
            }
            case 6:
            {
                // viewModel != null
                boolean viewModelJavaLangObjectNull_4 = false;

                // viewModel != null
                viewModelJavaLangObjectNull_4 = (vModel) != (null);
                if (viewModelJavaLangObjectNull_4) {
                    vModel.onSearchClick();
                }
                break;
            }
        }
    }
}
