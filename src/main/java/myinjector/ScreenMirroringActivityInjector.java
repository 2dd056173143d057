/*
 * Gives a ScreenMirroringActivity a newly built ScreenMirrorPresenter on each injectMembers call,
 * so no two activities share one.
 */
package myinjector;

import app.presenter2.ScreenMirrorPresenter;
import com.brimetor.ecooter.ui.activity.my.ScreenMirroringActivity;
import dagger.MembersInjector;

public final class ScreenMirroringActivityInjector implements MembersInjector<ScreenMirroringActivity> {
  @Override
  public void injectMembers(ScreenMirroringActivity instance) {
    injectScreenMirrorPresenter(instance, new ScreenMirrorPresenter());
  }

  /**
   * Overwrites any presenter already set on the activity.
   */
  public static void injectScreenMirrorPresenter(ScreenMirroringActivity instance, ScreenMirrorPresenter presenter) {
    instance.presenter = presenter;
  }
}
