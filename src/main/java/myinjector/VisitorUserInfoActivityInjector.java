/*
 * Gives a VisitorUserInfoActivity a new profile presenter and a new like presenter on each
 * injectMembers call.
 */
package myinjector;

import app.presenter2.LikePresenter;
import app.presenter2.MyInfoPresenter;
import com.brimetor.ecooter.ui.activity.my.VisitorUserInfoActivity;
import dagger.MembersInjector;

public final class VisitorUserInfoActivityInjector implements MembersInjector<VisitorUserInfoActivity> {
  @Override
  public void injectMembers(VisitorUserInfoActivity instance) {
    // The two calls write different fields, so their order does not change the result.
    injectMyInfoPresenter(instance, new MyInfoPresenter());
    injectLikePresenter(instance, new LikePresenter());
  }

  public static void injectMyInfoPresenter(VisitorUserInfoActivity instance, MyInfoPresenter myInfoPresenter) {
    instance.myInfoPresenter = myInfoPresenter;
  }

  /**
   * Static so that a caller can set a presenter it already holds; null is stored as given.
   */
  public static void injectLikePresenter(VisitorUserInfoActivity instance, LikePresenter likePresenter) {
    instance.likePresenter = likePresenter;
  }
}
