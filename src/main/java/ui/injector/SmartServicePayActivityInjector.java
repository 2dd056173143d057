package ui.injector;

import app.presenter3.OrderPresenter;

import com.brimetor.ecooter.ui.activity.service.SmartServicePayActivity;

import dagger.MembersInjector;

/**
 * Sets SmartServicePayActivity.presenter through the static method only, since injectMembers
 * always throws.
 */
public final class SmartServicePayActivityInjector implements MembersInjector<SmartServicePayActivity> {
  @Override
  public void injectMembers(SmartServicePayActivity instance) {
    // Fields are set through the static inject methods
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(SmartServicePayActivity instance, OrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
