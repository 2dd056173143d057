/*
 * Dagger members injector that writes a CarLostPresenter from its provider into
 * CarLossListFragment's lossPresenter field, fetching a presenter on every injectMembers call.
 */
package app.di;

import app.presenter2.CarLostPresenter;

import com.brimetor.ecooter.ui.fragment.my.CarLossListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * CarLossListFragment注入类
 */
public final class CarLossListInjector implements MembersInjector<CarLossListFragment> {
  private final Provider<CarLostPresenter> carLossPresenterProvider;

  public CarLossListInjector(Provider<CarLostPresenter> carLossPresenterProvider) {
    this.carLossPresenterProvider = carLossPresenterProvider;
  }

  @Override
  public void injectMembers(CarLossListFragment instance) {
    injectCarLossPresenter(instance, carLossPresenterProvider.get());
  }

  public static void injectCarLossPresenter(CarLossListFragment instance,
      CarLostPresenter carLossPresenter) {
    instance.lossPresenter = carLossPresenter;
  }
}
