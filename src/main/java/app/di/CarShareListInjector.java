/*
 * Dagger members injector that takes a CarShareListPresenter from its provider and assigns it to
 * CarShareListFragment's sharePresenter on each injectMembers call.
 */
package app.di;

import app.presenter2.CarShareListPresenter;

import com.brimetor.ecooter.ui.fragment.my.CarShareListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * CarShareListFragment注入类
 */
public final class CarShareListInjector implements MembersInjector<CarShareListFragment> {
  private final Provider<CarShareListPresenter> carSharePresenterProvider;

  public CarShareListInjector(Provider<CarShareListPresenter> carSharePresenterProvider) {
    this.carSharePresenterProvider = carSharePresenterProvider;
  }

  @Override
  public void injectMembers(CarShareListFragment instance) {
    injectCarSharePresenter(instance, carSharePresenterProvider.get());
  }

  public static void injectCarSharePresenter(CarShareListFragment instance,
      CarShareListPresenter carSharePresenter) {
    instance.sharePresenter = carSharePresenter;
  }
}
