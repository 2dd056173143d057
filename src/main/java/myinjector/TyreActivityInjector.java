/*
 * Gives a TyreActivity three newly built presenters, for device search, Bluetooth and tyre data,
 * each in its own field, on every injectMembers call.
 */
package myinjector;

import app.presenter2.BluetoothPresenter;
import app.presenter2.BluetoothSearchPresenter;
import app.presenter2.TyrePresenter;
import com.brimetor.ecooter.ui.activity.my.TyreActivity;
import dagger.MembersInjector;

public final class TyreActivityInjector implements MembersInjector<TyreActivity> {
  @Override
  public void injectMembers(TyreActivity instance) {
    // Each call writes a separate field, so the order of these three calls does not change the
    // result.
    injectBluetoothSearchPresenter(instance, new BluetoothSearchPresenter());
    injectBluetoothPresenter(instance, new BluetoothPresenter());
    injectTyrePresenter(instance, new TyrePresenter());
  }

  /**
   * The BluetoothSearchPresenter is stored in the field devicePresenter; any earlier value, null
   * included, is replaced.
   */
  public static void injectBluetoothSearchPresenter(TyreActivity instance, BluetoothSearchPresenter devicePresenter) {
    instance.devicePresenter = devicePresenter;
  }

  public static void injectBluetoothPresenter(TyreActivity instance, BluetoothPresenter bluetoothPresenter) {
    instance.bluetoothPresenter = bluetoothPresenter;
  }

  /**
   * Static so that a caller can set a tyre presenter it already holds.
   */
  public static void injectTyrePresenter(TyreActivity instance, TyrePresenter tyrePresenter) {
    instance.tyrePresenter = tyrePresenter;
  }
}
