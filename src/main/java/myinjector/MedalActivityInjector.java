/*
 * Gives a MedalActivity a newly built LikePresenter on each injectMembers call.
 */
package myinjector;

import app.presenter2.LikePresenter;
import com.brimetor.ecooter.ui.activity.my.MedalActivity;
import dagger.MembersInjector;

public final class MedalActivityInjector implements MembersInjector<MedalActivity> {
  @Override
  public void injectMembers(MedalActivity instance) {
    injectLikePresenter(instance, new LikePresenter());
  }

  /**
   * Overwrites any presenter already set on the activity.
   */
  public static void injectLikePresenter(MedalActivity instance, LikePresenter presenter) {
    instance.presenter = presenter;
  }
}
