/*
 * Gives a SetTyreActivity a new device-search presenter and a new Bluetooth presenter on each
 * injectMembers call.
 */
package myinjector;

import app.presenter2.BluetoothPresenter;
import app.presenter2.BluetoothSearchPresenter;
import com.brimetor.ecooter.ui.activity.my.SetTyreActivity;
import dagger.MembersInjector;

public final class SetTyreActivityInjector implements MembersInjector<SetTyreActivity> {
  @Override
  public void injectMembers(SetTyreActivity instance) {
    // The two calls write different fields, so their order does not change the result.
    injectBluetoothSearchPresenter(instance, new BluetoothSearchPresenter());
    injectBluetoothPresenter(instance, new BluetoothPresenter());
  }

  /**
   * The BluetoothSearchPresenter is stored in the field devicePresenter; any earlier value, null
   * included, is replaced.
   */
  public static void injectBluetoothSearchPresenter(SetTyreActivity instance, BluetoothSearchPresenter devicePresenter) {
    instance.devicePresenter = devicePresenter;
  }

  public static void injectBluetoothPresenter(SetTyreActivity instance, BluetoothPresenter bluetoothPresenter) {
    instance.bluetoothPresenter = bluetoothPresenter;
  }
}
