package ui.injector;

import app.presenter3.LkPayPresenter;

import com.brimetor.ecooter.ui.activity.service.PayWebActivity;

import dagger.MembersInjector;

/**
 * Sets PayWebActivity.presenter through the static method only, since injectMembers always
 * throws.
 */
public final class PayWebActivityInjector implements MembersInjector<PayWebActivity> {
  @Override
  public void injectMembers(PayWebActivity instance) {
    // Fields are set through the static inject methods
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(PayWebActivity instance, LkPayPresenter presenter) {
    instance.presenter = presenter;
  }
}
