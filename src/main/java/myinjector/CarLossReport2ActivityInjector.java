package myinjector;

import app.presenter.car.LocationPresenter;
import app.presenter2.CarSharePresenter;
import app.presenter3.CarLossStep2Presenter;
import com.brimetor.ecooter.ui.activity.my.CarLossReport2Activity;
import dagger.MembersInjector;

public final class CarLossReport2ActivityInjector implements MembersInjector<CarLossReport2Activity> {
  @Override
  public void injectMembers(CarLossReport2Activity instance) {
    injectCarLossStep2Presenter(instance, new CarLossStep2Presenter());
    injectCarSharePresenter(instance, new CarSharePresenter());
    injectLocationPresenter(instance, new LocationPresenter());
  }

  public static void injectCarLossStep2Presenter(CarLossReport2Activity instance, CarLossStep2Presenter lossPresenter) {
    instance.lossPresenter = lossPresenter;
  }

  public static void injectCarSharePresenter(CarLossReport2Activity instance, CarSharePresenter sharePresenter) {
    instance.sharePresenter = sharePresenter;
  }

  public static void injectLocationPresenter(CarLossReport2Activity instance, LocationPresenter locationPresenter) {
    instance.locationPresenter = locationPresenter;
  }
}
