package ui.injector;

import app.presenter3.OrderPresenter;

import com.brimetor.ecooter.ui.activity.service.SmartServiceActivity;

import dagger.MembersInjector;

/**
 * Sets SmartServiceActivity.presenter through the static method only, since injectMembers
 * always throws.
 */
public final class SmartServiceActivityInjector implements MembersInjector<SmartServiceActivity> {
  @Override
  public void injectMembers(SmartServiceActivity instance) {
    // Fields are set through the static inject methods
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(SmartServiceActivity instance, OrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
