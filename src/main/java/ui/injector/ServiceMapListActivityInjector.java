/*
 * Dagger members injector for ServiceMapListActivity. injectMembers always throws, so the
 * location, store list and collect presenters are set only through the three static methods. Each
 * method writes one activity field directly, with no null check and no dependence on the others.
 */
package ui.injector;

import app.presenter.car.LocationPresenter;

import app.presenter3.ServiceCollectPresenter;
import app.presenter3.StoreListPresenter;

import com.brimetor.ecooter.ui.activity.service.ServiceMapListActivity;

import dagger.MembersInjector;

public final class ServiceMapListActivityInjector implements MembersInjector<ServiceMapListActivity> {
  @Override
  public void injectMembers(ServiceMapListActivity instance) {
    // Fields are set through the static inject methods
    throw new UnsupportedOperationException();
  }

  public static void injectLocationPresenter(ServiceMapListActivity instance, LocationPresenter locationPresenter) {
    instance.locationPresenter = locationPresenter;
  }

  public static void injectListPresenter(ServiceMapListActivity instance, StoreListPresenter listPresenter) {
    instance.listPresenter = listPresenter;
  }

  public static void injectCollectPresenter(ServiceMapListActivity instance, ServiceCollectPresenter collectPresenter
      ) {
    instance.collectPresenter = collectPresenter;
  }
}
