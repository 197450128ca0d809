package app.nordavio.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no layouts of its own. It lists every module mapper so that their layouts can be found from
 * here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Never filled, so get always returns 0. The tag checks below never run, and both getDataBinder
   * overloads always return null.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 24 matches the 24 mappers added below, which include account_settings and common.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.nordavio.account_settings.DataBinderMapperImpl());
    result.add(new app.nordavio.common.DataBinderMapperImpl());
    result.add(new app.nordavio.data.DataBinderMapperImpl());
    result.add(new app.nordavio.database.DataBinderMapperImpl());
    result.add(new app.nordavio.domain.DataBinderMapperImpl());
    result.add(new app.nordavio.flight_pdp.DataBinderMapperImpl());
    result.add(new app.nordavio.flight_plp.DataBinderMapperImpl());
    result.add(new app.nordavio.helper.DataBinderMapperImpl());
    result.add(new app.nordavio.home.DataBinderMapperImpl());
    result.add(new app.nordavio.hotel_common.DataBinderMapperImpl());
    result.add(new app.nordavio.fendaro.DataBinderMapperImpl());
    result.add(new app.nordavio.hotel_plp.DataBinderMapperImpl());
    result.add(new app.nordavio.login_and_register.DataBinderMapperImpl());
    result.add(new app.nordavio.model.DataBinderMapperImpl());
    result.add(new app.nordavio.navigation.DataBinderMapperImpl());
    result.add(new app.nordavio.network.DataBinderMapperImpl());
    result.add(new app.nordavio.order.DataBinderMapperImpl());
    result.add(new app.nordavio.otp.DataBinderMapperImpl());
    result.add(new app.nordavio.passengers.DataBinderMapperImpl());
    result.add(new app.nordavio.profile_static_pages.DataBinderMapperImpl());
    result.add(new app.nordavio.pwa.DataBinderMapperImpl());
    result.add(new app.nordavio.resource.DataBinderMapperImpl());
    result.add(new app.nordavio.trip_detail.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns before views[0] is read, so a null or empty array cannot throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
