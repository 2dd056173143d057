/*
 * Sets the presenter field of TestSelfBlueInfoActivity. Each injectMembers call creates a new
 * BluetoothPresenter, and injectPresenter stores a caller-supplied instance instead.
 */
package injector.factorytest;

import app.presenter2.BluetoothPresenter;

import com.brimetor.ecooter.ui.activity.factorytest.TestSelfBlueInfoActivity;

import dagger.MembersInjector;

public final class TestSelfBlueInfoActivityInjector implements MembersInjector<TestSelfBlueInfoActivity> {
  @Override
  public void injectMembers(TestSelfBlueInfoActivity target) {
    target.presenter = new BluetoothPresenter();
  }

  public static void injectPresenter(TestSelfBlueInfoActivity instance, BluetoothPresenter presenter) {
    instance.presenter = presenter;
  }
}
