/*
 * Binds a hotel trip order to a card with a cover image, texts, a download action and a
 * payment-progress view. setTrip marks bit 1, setPresenter marks bit 0 and registers the presenter
 * as observable slot 0, and invalidateAll marks bit 2. executeBindings reads trip fields when bit
 * 1 or bit 2 is set, asks the presenter for derived values when any bit is set, and attaches both
 * click listeners only on a full rebind. A card tap goes to onClick and a CTA tap to
 * onCancelClick, and each reads the current trip and presenter.
 */
package presentation.binding;

import app.common.visibility.ViewBindingsKt;
import callback.CancelClickCallbackHandler;
import callback.ClickCallbackHandler;
import constants.BindingIds;
import constants.BindingVariables;
import app.common.observable.DebouncedClickListener;
import tripdetails.TripDetailsViewModel;
import trips.domain.model.HotelMyTripsOrderDomainModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nordavio.common.domain.model.NameLocaleDomainModel;
import app.nordavio.common.presentation.widget.MaterialProgressBar;
import app.nordavio.home.presentation.widget.OfflinePaymentProgressView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public class TripDetailBindingImpl extends TripDetailBinding implements CancelClickCallbackHandler.OnTripItemClickListener, ClickCallbackHandler.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 15 to 17 are found by id; the remaining slots come from binding tags in the layout,
    // which is why the array holds 18 entries.
    sViewsWithIds.put(BindingIds.icon, 15);
    sViewsWithIds.put(BindingIds.detailsContainer, 16);
    sViewsWithIds.put(BindingIds.divider, 17);
  }

  private final MaterialCardView cardView;

  private final AppCompatTextView ctaButton;

  /**
   * Separate from the base class's iconImage at slot 15; its visibility follows the negated
   * isDownloading result.
   */
  private final AppCompatImageView iconImage2;

  private final MaterialProgressBar progressBar;

  private final OfflinePaymentProgressView paymentProgress;

  private final RelativeLayout contentContainer;

  private final View.OnClickListener onCancelClickListener;

  private final DebouncedClickListener onDetailsClickListener;

  // bit 0: presenter, bit 1: trip, bit 2: full rebind
  private long mDirtyFlags = -1L;

  public TripDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private TripDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indexes do not follow field order (titleText is 2, classText is 7, subtitleText is 8,
    // destinationText is 12), so each cast must stay paired with the base constructor's parameter
    // order.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.view.View) bindings[17]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.widget.LinearLayout) bindings[16]
        );
    this.titleText.setTag(null);
    this.logoImage.setTag(null);
    this.priceText.setTag(null);
    // Tags used to find the views are cleared once each view is captured; setRootTag runs after
    // all of them so the tag it sets on the root is not wiped.
    this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    this.ctaButton = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
    this.ctaButton.setTag(null);
    this.iconImage2 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
    this.iconImage2.setTag(null);
    this.progressBar = (app.nordavio.common.presentation.widget.MaterialProgressBar) bindings[13];
    this.progressBar.setTag(null);
    this.paymentProgress = (app.nordavio.home.presentation.widget.OfflinePaymentProgressView) bindings[14];
    this.paymentProgress.setTag(null);
    this.contentContainer = (android.widget.RelativeLayout) bindings[9];
    this.contentContainer.setTag(null);
    this.subtitleText.setTag(null);
    this.durationText.setTag(null);
    this.statusText.setTag(null);
    this.originText.setTag(null);
    this.destinationText.setTag(null);
    this.classText.setTag(null);
    setRootTag(root);

    // Both handlers are created before invalidateAll() so the first full rebind can attach them:
    // the CTA gets the cancel-click handler with id 0x2 and the card gets the debounced one with
    // id 0x1.
    this.onCancelClickListener = new CancelClickCallbackHandler(this, 0x2);
    this.onDetailsClickListener = new ClickCallbackHandler(this, 0x1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 alone passes all three masks in executeBindings (0x7, 0x6 and 0x4), so a full
        // rebind writes every view and attaches both listeners.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onPresenterChanged(((TripDetailsViewModel) object), fieldId);
    }
    return false;
  }
  private boolean onPresenterChanged(TripDetailsViewModel Presenter, int fieldId) {
    switch (fieldId) {
      // Bit 0 passes mask 0x7 but not 0x6, so a presenter change recomputes the presenter-derived
      // texts and visibilities while the trip-field reads are skipped.
      case BindingVariables.all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onCancelClick(int callbackArg_0, android.view.View callbackArg_1) {
    TripDetailsViewModel presenter = null;
    // presenter != null
    boolean presenterJavaLangObjectNull = false;
    HotelMyTripsOrderDomainModel trip = null;

    presenter = this.presenter;
    trip = this.trip;

    // The trip may be null and is passed on as it is; only a missing presenter skips
    // downloadTicket.
    presenterJavaLangObjectNull = (presenter) != (null);
    if (presenterJavaLangObjectNull) {
        presenter.downloadTicket(trip)
        ;
    }
  }
  /**
   * Same rule as onCancelClick, except the trip goes to emitTicketEvent.
   */
  @Override
  public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
    // presenter != null
    boolean presenterJavaLangObjectNull = false;
    HotelMyTripsOrderDomainModel trip = null;
    TripDetailsViewModel presenter = null;

    presenter = this.presenter;
    trip = this.trip;
    presenterJavaLangObjectNull = (presenter) != (null);
    if (presenterJavaLangObjectNull) {
      presenter.emitTicketEvent(trip);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BindingVariables.trip == variableId) {
      setTrip((HotelMyTripsOrderDomainModel) variable);
    }
    else if (BindingVariables.presenter == variableId) {
      setPresenter((TripDetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTrip(HotelMyTripsOrderDomainModel Trip) {
    this.trip = Trip;
    synchronized(this) {
      // Bit 1 is inside both 0x7 and 0x6, so a new trip refreshes the trip fields and the
      // presenter-derived values but does not re-attach the listeners.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.trip);
    super.requestRebind();
  }

  public void setPresenter(TripDetailsViewModel Presenter) {
    // Registering the presenter as local field 0 routes its change events to onFieldChange; a new
    // presenter also sets bit 0, which refreshes only the views under mask 0x7.
    updateRegistration(0, Presenter);
    this.presenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.presenter);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and resetting under the lock means a setter that arrives during binding sets fresh
    // bits and schedules another pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // trip.orderStatus
    java.lang.String tripOrderStatus = null;
    // trip.roomName
    java.lang.String tripRoomName = null;
    // trip.canDownloadTicket
    boolean tripCanDownloadTicket = false;
    // trip.hotelName
    NameLocaleDomainModel tripHotelName = null;
    // trip.hotelName.localeCode
    java.lang.String tripHotelNameLocaleCode = null;
    HotelMyTripsOrderDomainModel trip = null;
    // trip.hotelCoverThumbnail
    java.lang.String tripHotelCoverThumbnail = null;
    TripDetailsViewModel presenter = null;
    // presenter.isDownloading(trip)
    boolean presenterIsDownloadingTrip = false;
    // !presenter.isDownloading(trip)
    boolean notPresenterIsDownloadingTrip = false;
    // presenter.formatTripStatus(trip)
    java.lang.String presenterFormatTripStatusTrip = null;
    // presenter.isDownloadable(trip)
    boolean presenterDownloadable = false;
    // presenter.getTicketTitle(trip)
    java.lang.String presenterGetTicketTitleTrip = null;
    // presenter.isActive(trip)
    boolean presenterActive = false;
    // presenter.getStatusLabel(trip)
    java.lang.String presenterGetStatusLabelTrip = null;
    // presenter.buildProgress(trip)
    List presenterBuildProgressTrip = null;
    // presenter.getOriginText(trip)
    java.lang.String presenterGetOriginTextTrip = null;

      // Both fields are read once here, and the views below use only these locals, so a single
      // pass sees one consistent trip and presenter.
      trip = this.trip;
    presenter = this.presenter;
    // For example, after setPresenter alone the flags are 0x1, which passes 0x7 but not 0x6. The
    // presenter is queried with the current trip, while the cover, hotel name, status and room
    // texts keep their last written values.
    if ((dirtyFlags & 0x7L) != 0) {
        if ((dirtyFlags & 0x6L) != 0) {

            // A null trip leaves every trip string null and canDownloadTicket false, and those
            // values are then written to the views.
            if (trip != null) {
              // read trip.canDownloadTicket
              tripCanDownloadTicket = trip.getCanDownloadTicket();
              // read trip.roomName
              tripRoomName = trip.getRoomName();
              // read trip.hotelCoverThumbnail
              tripHotelCoverThumbnail = trip.getHotelCoverThumbnail();
              // read trip.hotelName
              tripHotelName = trip.getHotelName();
              // read trip.orderStatus
              tripOrderStatus = trip.getOrderStatus();
            }

            // The price view shows the locale value of the nested hotel name, which is null when
            // either the trip or its name is null.
            if (tripHotelName != null) {
              // read trip.hotelName.localeCode
              tripHotelNameLocaleCode = tripHotelName.getLocale();
            }
        }
            // The trip goes to the presenter without a null check. With no presenter, every
            // derived value keeps its default: false, null text and null steps.
            if (presenter != null) {
              // read presenter.isDownloading(trip)
              presenterIsDownloadingTrip = presenter.isDownloading(trip);
              // read presenter.getTicketTitle(trip)
              presenterGetTicketTitleTrip = presenter.getTicketTitle(trip);
              // read presenter.formatTripStatus(trip)
              presenterFormatTripStatusTrip = presenter.formatTripStatus(trip);
              // read presenter.isActive(trip)
              presenterActive = presenter.isActive(trip);
              // read presenter.isDownloadable(trip)
              presenterDownloadable = presenter.isDownloadable(trip);
              // read presenter.getStatusLabel(trip)
              presenterGetStatusLabelTrip = presenter.getStatusLabel(trip);
              // read presenter.formatOrderSummary(trip)
              presenterGetOriginTextTrip = presenter.formatOrderSummary(trip);
              // read presenter.buildProgress(trip)
              presenterBuildProgressTrip = presenter.buildProgress(trip);
            }

            // Computed outside the presenter check, so with no presenter this flag is true and the
            // CTA is enabled.
            notPresenterIsDownloadingTrip = !presenterIsDownloadingTrip;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, presenterFormatTripStatusTrip);
            // Download state drives three views: the CTA's enabled state and iconImage2's
            // visibility follow the negated flag, and the progress bar's visibility follows the
            // flag itself.
            this.ctaButton.setEnabled(notPresenterIsDownloadingTrip);
            ViewBindingsKt.setVisible(this.iconImage2, notPresenterIsDownloadingTrip);
            ViewBindingsKt.setVisible(this.progressBar, presenterIsDownloadingTrip);
            this.paymentProgress.setSteps(presenterBuildProgressTrip);
            ViewBindingsKt.setVisible(this.paymentProgress, presenterActive);
            // subtitleText is split: its visibility comes from isDownloadable here, and its text
            // comes from trip.orderStatus under mask 0x6 below.
            ViewBindingsKt.setVisible(this.subtitleText, presenterDownloadable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, presenterGetTicketTitleTrip);
            // The value shown here comes from formatOrderSummary.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originText, presenterGetOriginTextTrip);
            ViewBindingsKt.setVisible(this.destinationText, notPresenterIsDownloadingTrip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classText, presenterGetStatusLabelTrip);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The cover image and the texts below depend only on trip fields, so passes with only
            // the presenter bit skip them.
            ViewBindingsKt.loadImageWithCallback(this.logoImage, tripHotelCoverThumbnail, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, tripHotelNameLocaleCode);
            // This visibility depends on the trip field canDownloadTicket, not on the presenter's
            // isDownloadable result used above.
            ViewBindingsKt.setVisible(this.contentContainer, tripCanDownloadTicket);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, tripOrderStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, tripRoomName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a full rebind; the handlers read the trip and
            // presenter when tapped, so later setters need no re-attach.
            ViewBindingsKt.setClickListener(this.cardView, onDetailsClickListener);
            this.ctaButton.setOnClickListener(onCancelClickListener);
        }
  }
}
