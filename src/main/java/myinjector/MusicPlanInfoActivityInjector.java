/*
 * Gives a MusicPlanInfoActivity its own new BluetoothPresenter on each injectMembers call, so none
 * is shared.
 */
package myinjector;

import app.presenter2.BluetoothPresenter;
import com.brimetor.ecooter.ui.activity.my.MusicPlanInfoActivity;
import dagger.MembersInjector;

public final class MusicPlanInfoActivityInjector implements MembersInjector<MusicPlanInfoActivity> {
  @Override
  public void injectMembers(MusicPlanInfoActivity instance) {
    injectBluetoothPresenter(instance, new BluetoothPresenter());
  }

  /**
   * Overwrites any presenter already set; null is stored as given.
   */
  public static void injectBluetoothPresenter(MusicPlanInfoActivity instance, BluetoothPresenter presenter) {
    instance.presenter = presenter;
  }
}
