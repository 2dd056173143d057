package ui.injector;

import app.presenter.car.LocationPresenter;

import app.presenter3.ServiceCollectPresenter;
import app.presenter3.StoreListPresenter;

import com.brimetor.ecooter.ui.activity.service.ServiceGoogleMapListActivity;

import dagger.MembersInjector;

/**
 * Assigns the location, store list and collect presenters of ServiceGoogleMapListActivity, one
 * static method per field; calling injectMembers always throws UnsupportedOperationException.
 */
public final class ServiceGoogleMapListActivityInjector implements MembersInjector<ServiceGoogleMapListActivity> {
  @Override
  public void injectMembers(ServiceGoogleMapListActivity instance) {
    // Fields are set through the static inject methods
    throw new UnsupportedOperationException();
  }

  public static void injectFirstField(ServiceGoogleMapListActivity instance,
      LocationPresenter field) {
    instance.locationPresenter = field;
  }

  public static void injectSecondField(ServiceGoogleMapListActivity instance,
      StoreListPresenter field) {
    instance.storeListPresenter = field;
  }

  public static void injectThirdField(ServiceGoogleMapListActivity instance,
      ServiceCollectPresenter field) {
    instance.serviceCollectPresenter = field;
  }
}
