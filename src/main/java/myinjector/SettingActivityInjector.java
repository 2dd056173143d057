/*
 * Gives a SettingActivity a newly built CarLockPresenter on each injectMembers call.
 */
package myinjector;

import app.presenter.car.CarLockPresenter;
import com.brimetor.ecooter.ui.activity.my.SettingActivity;
import dagger.MembersInjector;

public final class SettingActivityInjector implements MembersInjector<SettingActivity> {
  @Override
  public void injectMembers(SettingActivity instance) {
    injectCarLockPresenter(instance, new CarLockPresenter());
  }

  /**
   * Overwrites any presenter already set; null is stored as given.
   */
  public static void injectCarLockPresenter(SettingActivity instance, CarLockPresenter presenter) {
    instance.presenter = presenter;
  }
}
