package myinjector;

import app.presenter.GetVerificationCodePresenter;
import app.presenter2.AuthPresenter;
import app.presenter2.BluetoothPresenter;
import app.presenter2.CarInfoDetailPresenter;
import app.presenter2.RemoteLockPresenter;
import com.brimetor.ecooter.ui.activity.my.CarInfoDetailActivity;
import dagger.MembersInjector;

public final class CarInfoDetailActivityInjector implements MembersInjector<CarInfoDetailActivity> {
  @Override
  public void injectMembers(CarInfoDetailActivity instance) {
    injectCarInfoDetailPresenter(instance, new CarInfoDetailPresenter());
    injectRemoteLockPresenter(instance, new RemoteLockPresenter());
    injectGetVerificationCodePresenter(instance, new GetVerificationCodePresenter());
    injectAuthPresenter(instance, new AuthPresenter());
    injectBluetoothPresenter(instance, new BluetoothPresenter());
  }

  public static void injectCarInfoDetailPresenter(CarInfoDetailActivity instance, CarInfoDetailPresenter carInfoPresenter) {
    instance.carInfoPresenter = carInfoPresenter;
  }

  public static void injectRemoteLockPresenter(CarInfoDetailActivity instance, RemoteLockPresenter carBindPresenter) {
    instance.carBindPresenter = carBindPresenter;
  }

  public static void injectGetVerificationCodePresenter(CarInfoDetailActivity instance, GetVerificationCodePresenter authPresenter) {
    instance.authPresenter = authPresenter;
  }

  public static void injectAuthPresenter(CarInfoDetailActivity instance, AuthPresenter verificationPresenter) {
    instance.verificationPresenter = verificationPresenter;
  }

  public static void injectBluetoothPresenter(CarInfoDetailActivity instance, BluetoothPresenter bluetoothPresenter) {
    instance.bluetoothPresenter = bluetoothPresenter;
  }
}
