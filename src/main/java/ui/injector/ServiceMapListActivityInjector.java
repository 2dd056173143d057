package ui.injector;

import app.presenter.car.LocationPresenter;

import app.presenter3.ServiceCollectPresenter;
import app.presenter3.StoreListPresenter;

import com.brimetor.ecooter.ui.activity.service.ServiceMapListActivity;

import dagger.MembersInjector;

/**
 * Assigns the location, store list and collect presenters of ServiceMapListActivity, one static
 * method per field; calling injectMembers always throws UnsupportedOperationException.
 */
public final class ServiceMapListActivityInjector implements MembersInjector<ServiceMapListActivity> {
  @Override
  public void injectMembers(ServiceMapListActivity instance) {
    // Fields are set through the static inject methods
    throw new UnsupportedOperationException();
  }

  public static void injectFirstField(ServiceMapListActivity instance, LocationPresenter field) {
    instance.locationPresenter = field;
  }

  public static void injectSecondField(ServiceMapListActivity instance, StoreListPresenter field) {
    instance.listPresenter = field;
  }

  public static void injectThirdField(ServiceMapListActivity instance, ServiceCollectPresenter field
      ) {
    instance.collectPresenter = field;
  }
}
