/*
 * Gives an OtaActivity a newly built CarInfoDetailPresenter on each injectMembers call.
 */
package myinjector;

import app.presenter2.CarInfoDetailPresenter;
import com.brimetor.ecooter.ui.activity.my.OtaActivity;
import dagger.MembersInjector;

public final class OtaActivityInjector implements MembersInjector<OtaActivity> {
  @Override
  public void injectMembers(OtaActivity instance) {
    injectCarInfoDetailPresenter(instance, new CarInfoDetailPresenter());
  }

  /**
   * Overwrites any presenter already set; null is stored as given.
   */
  public static void injectCarInfoDetailPresenter(OtaActivity instance, CarInfoDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
