/*
 * Exposes the nested section bindings and scroll container of an info layout as public final
 * fields, together with the SelbeVanViewModel that HotelInfoSectionsBindingImpl binds to them; the
 * constructor only stores what the Impl passes in.
 */
package binding;

import app.binding.AreaViewBinding;
import app.binding.BaseTitledBinding;
import app.binding.FacilitiesViewBinding;
import app.binding.PoliciesViewBinding;
import alnolix.SelbeVanViewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

public abstract class HotelInfoSectionsBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final BaseTitledBinding aboutView;

  @NonNull
  public final PoliciesViewBinding policiesView;

  @NonNull
  public final NestedScrollView contentScroll;

  protected SelbeVanViewModel viewModel;

  @NonNull
  public final FacilitiesViewBinding facilitiesView;

  @NonNull
  public final AreaViewBinding areas;

  /**
   * Four of these arguments are included bindings rather than views, and all are matched by
   * position, so their order must stay in step with the Impl's super call.
   */
  protected HotelInfoSectionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTitledBinding aboutView, AreaViewBinding areas, FacilitiesViewBinding facilitiesView,
      PoliciesViewBinding policiesView, NestedScrollView contentScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutView = aboutView;
    this.policiesView = policiesView;
    this.contentScroll = contentScroll;
    this.facilitiesView = facilitiesView;
    this.areas = areas;
  }
}
