/*
 * Gives a ServiceListFragment three newly built presenters, for the store list, for location and
 * for collecting, on every injectMembers call, each in its own field.
 */
package s5;

import app.presenter.car.LocationPresenter;
import app.presenter3.ServiceCollectPresenter;
import app.presenter3.StoreListPresenter;
import com.brimetor.ecooter.ui.fragment.service.ServiceListFragment;
import dagger.MembersInjector;

public final class ServiceListInjector implements MembersInjector<ServiceListFragment> {
  @Override
  public void injectMembers(ServiceListFragment instance) {
    // Each call writes a separate field, so the order of these three calls does not change the
    // result.
    injectServicePresenter(instance, new StoreListPresenter());
    injectLocationPresenter(instance, new LocationPresenter());
    injectCollectPresenter(instance, new ServiceCollectPresenter());
  }

  /**
   * The StoreListPresenter is stored in the field servicePresenter; any earlier value, null
   * included, is replaced.
   */
  public static void injectServicePresenter(ServiceListFragment instance, StoreListPresenter servicePresenter) {
    instance.servicePresenter = servicePresenter;
  }

  /**
   * Static so that a caller can set a location presenter it already holds.
   */
  public static void injectLocationPresenter(ServiceListFragment instance, LocationPresenter locationPresenter) {
    instance.locationPresenter = locationPresenter;
  }

  /**
   * Overwrites any collect presenter already set on the fragment.
   */
  public static void injectCollectPresenter(ServiceListFragment instance, ServiceCollectPresenter collectPresenter) {
    instance.collectPresenter = collectPresenter;
  }
}
