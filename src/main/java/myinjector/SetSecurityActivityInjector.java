/*
 * Gives a SetSecurityActivity its own new BluetoothPresenter on each injectMembers call, so none
 * is shared.
 */
package myinjector;

import app.presenter2.BluetoothPresenter;
import com.brimetor.ecooter.ui.activity.my.SetSecurityActivity;
import dagger.MembersInjector;

public final class SetSecurityActivityInjector implements MembersInjector<SetSecurityActivity> {
  @Override
  public void injectMembers(SetSecurityActivity instance) {
    injectBluetoothPresenter(instance, new BluetoothPresenter());
  }

  /**
   * Overwrites any presenter already set on the activity.
   */
  public static void injectBluetoothPresenter(SetSecurityActivity instance, BluetoothPresenter presenter) {
    instance.presenter = presenter;
  }
}
