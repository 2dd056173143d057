package myinjector;

import app.presenter2.BluetoothPresenter;
import app.presenter2.FileDownPresenter;
import com.brimetor.ecooter.ui.activity.my.CarVersionUpdateActivity;
import dagger.MembersInjector;

public final class CarVersionUpdateActivityInjector implements MembersInjector<CarVersionUpdateActivity> {
  @Override
  public void injectMembers(CarVersionUpdateActivity instance) {
    injectBluetoothPresenter(instance, new BluetoothPresenter());
    injectFileDownPresenter(instance, new FileDownPresenter());
  }

  public static void injectBluetoothPresenter(CarVersionUpdateActivity instance, BluetoothPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFileDownPresenter(CarVersionUpdateActivity instance, FileDownPresenter downloadPresenter) {
    instance.downloadPresenter = downloadPresenter;
  }
}
