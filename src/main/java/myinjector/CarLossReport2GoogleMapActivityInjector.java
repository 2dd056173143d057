package myinjector;

import app.presenter.car.LocationPresenter;
import app.presenter2.CarSharePresenter;
import app.presenter3.CarLossStep2Presenter;
import com.brimetor.ecooter.ui.activity.my.CarLossReport2GoogleMapActivity;
import dagger.MembersInjector;

public final class CarLossReport2GoogleMapActivityInjector implements MembersInjector<CarLossReport2GoogleMapActivity> {
  @Override
  public void injectMembers(CarLossReport2GoogleMapActivity instance) {
    injectCarLossStep2Presenter(instance, new CarLossStep2Presenter());
    injectCarSharePresenter(instance, new CarSharePresenter());
    injectLocationPresenter(instance, new LocationPresenter());
  }

  public static void injectCarLossStep2Presenter(CarLossReport2GoogleMapActivity instance, CarLossStep2Presenter lossPresenter) {
    instance.lossPresenter = lossPresenter;
  }

  public static void injectCarSharePresenter(CarLossReport2GoogleMapActivity instance, CarSharePresenter sharePresenter) {
    instance.sharePresenter = sharePresenter;
  }

  public static void injectLocationPresenter(CarLossReport2GoogleMapActivity instance, LocationPresenter locationPresenter) {
    instance.locationPresenter = locationPresenter;
  }
}
