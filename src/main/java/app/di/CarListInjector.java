/*
 * Dagger members injector for CarListFragment that fills its carSharePresenter and
 * chooseCarPresenter fields from two providers on each injectMembers call. The static methods
 * perform the single field writes and can be used without a provider.
 */
package app.di;

import app.presenter2.CarSharePresenter;
import app.presenter2.ChooseCarPresenter;

import com.brimetor.ecooter.ui.fragment.my.CarListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * CarListFragment注入类
 */
public final class CarListInjector implements MembersInjector<CarListFragment> {
  /**
   * Despite its name, this provider supplies the CarSharePresenter that ends up in
   * carSharePresenter.
   */
  private final Provider<CarSharePresenter> carListPresenterProvider;
  /**
   * Supplies the ChooseCarPresenter written to chooseCarPresenter.
   */
  private final Provider<ChooseCarPresenter> carListExtPresenterProvider;

  public CarListInjector(Provider<CarSharePresenter> carListPresenterProvider,
      Provider<ChooseCarPresenter> carListExtPresenterProvider) {
    this.carListPresenterProvider = carListPresenterProvider;
    this.carListExtPresenterProvider = carListExtPresenterProvider;
  }

  @Override
  public void injectMembers(CarListFragment instance) {
    injectCarListPresenter(instance, carListPresenterProvider.get());
    injectCarListExtPresenter(instance, carListExtPresenterProvider.get());
  }

  public static void injectCarListPresenter(CarListFragment instance, CarSharePresenter carListPresenter) {
    instance.carSharePresenter = carListPresenter;
  }

  public static void injectCarListExtPresenter(CarListFragment instance,
      ChooseCarPresenter carListExtPresenter) {
    instance.chooseCarPresenter = carListExtPresenter;
  }
}
