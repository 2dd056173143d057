/*
 * Dagger members injector that assigns an IconListPresenter from its provider to
 * LocationLogoListFragment's presenter field; the static method does the write and can be called
 * directly.
 */
package app.di;

import app.presenter2.IconListPresenter;

import com.brimetor.ecooter.ui.fragment.my.LocationLogoListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * LocationLogoListFragment注入类
 */
public final class LocationLogoListInjector implements MembersInjector<LocationLogoListFragment> {
  private final Provider<IconListPresenter> locationLogoPresenterProvider;

  public LocationLogoListInjector(Provider<IconListPresenter> locationLogoPresenterProvider) {
    this.locationLogoPresenterProvider = locationLogoPresenterProvider;
  }

  @Override
  public void injectMembers(LocationLogoListFragment instance) {
    injectLocationLogoPresenter(instance, locationLogoPresenterProvider.get());
  }

  public static void injectLocationLogoPresenter(LocationLogoListFragment instance,
      IconListPresenter locationLogoPresenter) {
    instance.presenter = locationLogoPresenter;
  }
}
