/*
 * Gives a UserInfoActivity a newly built UserInfoPresenter on each injectMembers call.
 */
package myinjector;

import app.presenter2.UserInfoPresenter;
import com.brimetor.ecooter.ui.activity.my.UserInfoActivity;
import dagger.MembersInjector;

public final class UserInfoActivityInjector implements MembersInjector<UserInfoActivity> {
  @Override
  public void injectMembers(UserInfoActivity instance) {
    injectUserInfoPresenter(instance, new UserInfoPresenter());
  }

  /**
   * Overwrites any presenter already set; null is stored as given.
   */
  public static void injectUserInfoPresenter(UserInfoActivity instance, UserInfoPresenter userInfoPresenter) {
    instance.userInfoPresenter = userInfoPresenter;
  }
}
