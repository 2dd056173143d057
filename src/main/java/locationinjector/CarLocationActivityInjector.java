package locationinjector;

import app.presenter.car.CarInfoPresenter;
import com.brimetor.ecooter.ui.activity.location.CarLocationActivity;
import dagger.MembersInjector;

public final class CarLocationActivityInjector implements MembersInjector<CarLocationActivity> {
  @Override
  public void injectMembers(CarLocationActivity instance) {
    injectCarInfoPresenter(instance, new CarInfoPresenter());
  }

  public static void injectCarInfoPresenter(CarLocationActivity instance, CarInfoPresenter carPresenter) {
    instance.carPresenter = carPresenter;
  }
}
