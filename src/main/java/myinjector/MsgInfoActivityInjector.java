/*
 * Gives a MsgInfoActivity a newly built MessagePresenter on each injectMembers call.
 */
package myinjector;

import app.presenter2.MessagePresenter;
import com.brimetor.ecooter.ui.activity.my.MsgInfoActivity;
import dagger.MembersInjector;

public final class MsgInfoActivityInjector implements MembersInjector<MsgInfoActivity> {
  @Override
  public void injectMembers(MsgInfoActivity instance) {
    injectMessagePresenter(instance, new MessagePresenter());
  }

  /**
   * Overwrites any presenter already set; null is stored as given.
   */
  public static void injectMessagePresenter(MsgInfoActivity instance, MessagePresenter presenter) {
    instance.presenter = presenter;
  }
}
