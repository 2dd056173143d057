/*
 * Gives a SetLightActivity its own new BluetoothPresenter on each injectMembers call.
 */
package myinjector;

import app.presenter2.BluetoothPresenter;
import com.brimetor.ecooter.ui.activity.my.SetLightActivity;
import dagger.MembersInjector;

public final class SetLightActivityInjector implements MembersInjector<SetLightActivity> {
  @Override
  public void injectMembers(SetLightActivity instance) {
    injectBluetoothPresenter(instance, new BluetoothPresenter());
  }

  /**
   * Overwrites any presenter already set; null is stored as given.
   */
  public static void injectBluetoothPresenter(SetLightActivity instance, BluetoothPresenter presenter) {
    instance.presenter = presenter;
  }
}
