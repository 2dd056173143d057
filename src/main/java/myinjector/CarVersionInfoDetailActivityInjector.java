package myinjector;

import app.presenter2.BluetoothPresenter;
import app.presenter2.FileDownPresenter;
import com.brimetor.ecooter.ui.activity.my.CarVersionInfoDetailActivity;
import dagger.MembersInjector;

public final class CarVersionInfoDetailActivityInjector implements MembersInjector<CarVersionInfoDetailActivity> {
  @Override
  public void injectMembers(CarVersionInfoDetailActivity instance) {
    injectBluetoothPresenter(instance, new BluetoothPresenter());
    injectFileDownPresenter(instance, new FileDownPresenter());
  }

  public static void injectBluetoothPresenter(CarVersionInfoDetailActivity instance, BluetoothPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFileDownPresenter(CarVersionInfoDetailActivity instance, FileDownPresenter downloader) {
    instance.downloader = downloader;
  }
}
