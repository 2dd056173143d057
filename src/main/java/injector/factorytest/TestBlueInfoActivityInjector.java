/*
 * Sets the presenter field of TestBlueInfoActivity. injectMembers always makes a new
 * BluetoothPresenter, while injectPresenter assigns an instance the caller supplies.
 */
package injector.factorytest;

import app.presenter2.BluetoothPresenter;

import com.brimetor.ecooter.ui.activity.factorytest.TestBlueInfoActivity;

import dagger.MembersInjector;

public final class TestBlueInfoActivityInjector implements MembersInjector<TestBlueInfoActivity> {
  @Override
  public void injectMembers(TestBlueInfoActivity target) {
    target.presenter = new BluetoothPresenter();
  }

  public static void injectPresenter(TestBlueInfoActivity instance, BluetoothPresenter presenter) {
    instance.presenter = presenter;
  }
}
