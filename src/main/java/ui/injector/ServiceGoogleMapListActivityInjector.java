/*
 * Dagger members injector for ServiceGoogleMapListActivity. injectMembers throws
 * UnsupportedOperationException, so the three presenters reach the activity only through the
 * static methods. Each method assigns one field directly without a null check. No method reads
 * another's field, so they can be called in any order.
 */
package ui.injector;

import app.presenter.car.LocationPresenter;

import app.presenter3.ServiceCollectPresenter;
import app.presenter3.StoreListPresenter;

import com.brimetor.ecooter.ui.activity.service.ServiceGoogleMapListActivity;

import dagger.MembersInjector;

public final class ServiceGoogleMapListActivityInjector implements MembersInjector<ServiceGoogleMapListActivity> {
  /**
   * Throws on every call, so this object cannot populate an activity when used as a plain
   * MembersInjector.
   */
  @Override
  public void injectMembers(ServiceGoogleMapListActivity instance) {
    // Fields are set through the static inject methods
    throw new UnsupportedOperationException();
  }

  public static void injectLocationPresenter(ServiceGoogleMapListActivity instance,
      LocationPresenter locationPresenter) {
    instance.locationPresenter = locationPresenter;
  }

  public static void injectStoreListPresenter(ServiceGoogleMapListActivity instance,
      StoreListPresenter storeListPresenter) {
    instance.storeListPresenter = storeListPresenter;
  }

  public static void injectServiceCollectPresenter(ServiceGoogleMapListActivity instance,
      ServiceCollectPresenter serviceCollectPresenter) {
    instance.serviceCollectPresenter = serviceCollectPresenter;
  }
}
