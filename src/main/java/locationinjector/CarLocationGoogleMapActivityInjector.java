package locationinjector;

import app.presenter.car.CarInfoPresenter;
import com.brimetor.ecooter.ui.activity.location.CarLocationGoogleMapActivity;
import dagger.MembersInjector;

public final class CarLocationGoogleMapActivityInjector implements MembersInjector<CarLocationGoogleMapActivity> {
  @Override
  public void injectMembers(CarLocationGoogleMapActivity instance) {
    injectCarInfoPresenter(instance, new CarInfoPresenter());
  }

  public static void injectCarInfoPresenter(CarLocationGoogleMapActivity instance, CarInfoPresenter carPresenter) {
    instance.carPresenter = carPresenter;
  }
}
