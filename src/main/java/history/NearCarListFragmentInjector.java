package history;

import com.brimetor.ecooter.ui.fragment.location.NearCarListFragment;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.presenter.car.CarLockPresenter;
import app.presenter.car.LocationPresenter;
import app.presenter.car.NearCarPresenter;

/**
 * NearCarListFragment is in another package, so the three fields written here must stay public.
 * Their field names differ from their types: batteryPresenter holds a LocationPresenter and
 * carInfoPresenter holds a CarLockPresenter.
 */
public final class NearCarListFragmentInjector implements MembersInjector<NearCarListFragment> {
  private final Provider<NearCarPresenter> nearCarPresenterProvider;

  private final Provider<LocationPresenter> batteryPresenterProvider;

  private final Provider<CarLockPresenter> carInfoPresenterProvider;

  public NearCarListFragmentInjector(Provider<NearCarPresenter> nearCarPresenterProvider,
      Provider<LocationPresenter> batteryPresenterProvider,
      Provider<CarLockPresenter> carInfoPresenterProvider) {
    this.nearCarPresenterProvider = nearCarPresenterProvider;
    this.batteryPresenterProvider = batteryPresenterProvider;
    this.carInfoPresenterProvider = carInfoPresenterProvider;
  }

  @Override
  public void injectMembers(NearCarListFragment instance) {
    // Each field gets the instance its provider returns at this call. The order does not matter,
    // since no assignment reads another.
    injectNearCarPresenter(instance, nearCarPresenterProvider.get());
    injectBatteryPresenter(instance, batteryPresenterProvider.get());
    injectCarInfoPresenter(instance, carInfoPresenterProvider.get());
  }

  /**
   * The LocationPresenter goes into the field named batteryPresenter; changing that field's type
   * breaks this assignment.
   */
  public static void injectBatteryPresenter(NearCarListFragment fragment, LocationPresenter batteryPresenter) {
    fragment.batteryPresenter = batteryPresenter;
  }

  public static void injectNearCarPresenter(NearCarListFragment fragment, NearCarPresenter nearCarPresenter) {
    fragment.nearCarPresenter = nearCarPresenter;
  }
  /**
   * The CarLockPresenter goes into carInfoPresenter, not a field named after its type.
   */
  public static void injectCarInfoPresenter(NearCarListFragment fragment,CarLockPresenter carLockPresenter) {
    fragment.carInfoPresenter = carLockPresenter;
  }
}
