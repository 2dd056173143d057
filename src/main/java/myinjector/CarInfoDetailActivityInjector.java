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

  public static void injectRemoteLockPresenter(CarInfoDetailActivity instance, RemoteLockPresenter remoteLockPresenter) {
    instance.remoteLockPresenter = remoteLockPresenter;
  }

  public static void injectGetVerificationCodePresenter(CarInfoDetailActivity instance, GetVerificationCodePresenter verCodePresenter) {
    instance.verCodePresenter = verCodePresenter;
  }

  public static void injectAuthPresenter(CarInfoDetailActivity instance, AuthPresenter authPresenter) {
    instance.authPresenter = authPresenter;
  }

  public static void injectBluetoothPresenter(CarInfoDetailActivity instance, BluetoothPresenter bluetoothPresenter) {
    instance.bluetoothPresenter = bluetoothPresenter;
  }
}
