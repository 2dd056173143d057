/*
 * Dagger members injector for CarListFragmentExt. injectMembers takes one presenter from each of
 * the two providers and writes them to the fragment's carSharePresenter and chooseCarPresenter
 * fields. The static inject methods do the field writes and can also be called with a presenter
 * that is already built. Each injectMembers call asks the providers again, so whether fragments
 * share presenters depends on how the providers are scoped.
 */
package app.di;

import app.presenter2.CarSharePresenter;
import app.presenter2.ChooseCarPresenter;

import com.brimetor.ecooter.ui.fragment.my.CarListFragmentExt;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * CarListFragmentExt注入类
 */
public final class CarListExtInjector implements MembersInjector<CarListFragmentExt> {
  private final Provider<CarSharePresenter> carListPresenterProvider;
  private final Provider<ChooseCarPresenter> carListExtPresenterProvider;

  public CarListExtInjector(Provider<CarSharePresenter> carListPresenterProvider,
      Provider<ChooseCarPresenter> carListExtPresenterProvider) {
    this.carListPresenterProvider = carListPresenterProvider;
    this.carListExtPresenterProvider = carListExtPresenterProvider;
  }

  @Override
  public void injectMembers(CarListFragmentExt instance) {
    // Fetches and assigns in a fixed order, CarSharePresenter first and then ChooseCarPresenter.
    injectCarListPresenter(instance, carListPresenterProvider.get());
    injectCarListExtPresenter(instance, carListExtPresenterProvider.get());
  }

  public static void injectCarListPresenter(CarListFragmentExt instance,
      CarSharePresenter carListPresenter) {
    instance.carSharePresenter = carListPresenter;
  }

  public static void injectCarListExtPresenter(CarListFragmentExt instance,
      ChooseCarPresenter carListExtPresenter) {
    instance.chooseCarPresenter = carListExtPresenter;
  }
}
