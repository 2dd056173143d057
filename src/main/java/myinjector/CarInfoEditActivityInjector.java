package myinjector;

import app.presenter2.CarInfoDetailPresenter;
import com.brimetor.ecooter.ui.activity.my.CarInfoEditActivity;
import dagger.MembersInjector;

public final class CarInfoEditActivityInjector implements MembersInjector<CarInfoEditActivity> {
  @Override
  public void injectMembers(CarInfoEditActivity instance) {
    injectCarInfoDetailPresenter(instance, new CarInfoDetailPresenter());
  }

  public static void injectCarInfoDetailPresenter(CarInfoEditActivity instance, CarInfoDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
