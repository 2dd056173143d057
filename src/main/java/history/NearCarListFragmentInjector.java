/*
 * Injects three presenters into a NearCarListFragment. Each injectMembers call takes one value
 * from each provider and assigns it through a static setter, in the order NearCarPresenter,
 * LocationPresenter, CarLockPresenter. The providers are fixed at construction and never replaced.
 */
package history;

import com.brimetor.ecooter.ui.fragment.location.NearCarListFragment;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.presenter.car.CarLockPresenter;
import app.presenter.car.LocationPresenter;
import app.presenter.car.NearCarPresenter;

/**
 * NearCarListFragment is in another package, so the three fields written here must stay public.
 */
public final class NearCarListFragmentInjector implements MembersInjector<NearCarListFragment> {
  private final Provider<NearCarPresenter> nearCarPresenterProvider;

  private final Provider<LocationPresenter> locationPresenterProvider;

  private final Provider<CarLockPresenter> carLockPresenterProvider;

  public NearCarListFragmentInjector(Provider<NearCarPresenter> nearCarPresenterProvider,
      Provider<LocationPresenter> locationPresenterProvider,
      Provider<CarLockPresenter> carLockPresenterProvider) {
    this.nearCarPresenterProvider = nearCarPresenterProvider;
    this.locationPresenterProvider = locationPresenterProvider;
    this.carLockPresenterProvider = carLockPresenterProvider;
  }

  @Override
  public void injectMembers(NearCarListFragment instance) {
    // The order of these get() calls is the order in which the providers are consulted; the
    // setters themselves only assign fields.
    injectNearCarPresenter(instance, nearCarPresenterProvider.get());
    injectLocationPresenter(instance, locationPresenterProvider.get());
    injectCarLockPresenter(instance, carLockPresenterProvider.get());
  }

  /**
   * These static setters can be called alone, with a value from any source, to set one presenter
   * without touching the other two.
   */
  public static void injectLocationPresenter(NearCarListFragment fragment, LocationPresenter locationPresenter) {
    fragment.locationPresenter = locationPresenter;
  }

  public static void injectNearCarPresenter(NearCarListFragment fragment, NearCarPresenter nearCarPresenter) {
    fragment.nearCarPresenter = nearCarPresenter;
  }
  public static void injectCarLockPresenter(NearCarListFragment fragment,CarLockPresenter carLockPresenter) {
    fragment.carLockPresenter = carLockPresenter;
  }
}
