/*
 * Gives a LocationLogoActivity a newly built IconDetailPresenter on each injectMembers call.
 */
package myinjector;

import app.presenter2.IconDetailPresenter;
import com.brimetor.ecooter.ui.activity.my.LocationLogoActivity;
import dagger.MembersInjector;

public final class LocationLogoActivityInjector implements MembersInjector<LocationLogoActivity> {
  @Override
  public void injectMembers(LocationLogoActivity instance) {
    injectIconDetailPresenter(instance, new IconDetailPresenter());
  }

  /**
   * Overwrites any presenter already set; null is stored as given.
   */
  public static void injectIconDetailPresenter(LocationLogoActivity instance, IconDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
