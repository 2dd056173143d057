package myinjector;

import app.presenter2.CarShareManagePresenter;
import com.brimetor.ecooter.ui.activity.my.CarShareActivity;
import dagger.MembersInjector;

public final class CarShareActivityInjector implements MembersInjector<CarShareActivity> {
  @Override
  public void injectMembers(CarShareActivity instance) {
    injectCarShareManagePresenter(instance, new CarShareManagePresenter());
  }

  public static void injectCarShareManagePresenter(CarShareActivity instance, CarShareManagePresenter sharePresenter) {
    instance.sharePresenter = sharePresenter;
  }
}
