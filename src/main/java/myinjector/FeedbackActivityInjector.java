/*
 * Gives a FeedbackActivity a newly built FeedbackPresenter on each injectMembers call.
 */
package myinjector;

import app.presenter2.FeedbackPresenter;
import com.brimetor.ecooter.ui.activity.my.FeedbackActivity;
import dagger.MembersInjector;

public final class FeedbackActivityInjector implements MembersInjector<FeedbackActivity> {
  @Override
  public void injectMembers(FeedbackActivity instance) {
    injectFeedbackPresenter(instance, new FeedbackPresenter());
  }

  /**
   * Overwrites whatever presenter the activity already held.
   */
  public static void injectFeedbackPresenter(FeedbackActivity instance, FeedbackPresenter presenter) {
    instance.presenter = presenter;
  }
}
