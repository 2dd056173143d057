/*
 * Sets blueInfoPresenter on TestPlusBlueInfoActivity. injectMembers always assigns a newly created
 * BluetoothPresenter, and injectBlueInfoPresenter assigns a given one.
 */
package injector.factorytest;

import app.presenter2.BluetoothPresenter;

import com.brimetor.ecooter.ui.activity.factorytest.TestPlusBlueInfoActivity;

import dagger.MembersInjector;

public final class TestPlusBlueInfoActivityInjector implements MembersInjector<TestPlusBlueInfoActivity> {
  @Override
  public void injectMembers(TestPlusBlueInfoActivity target) {
    target.blueInfoPresenter = new BluetoothPresenter();
  }

  public static void injectBlueInfoPresenter(TestPlusBlueInfoActivity instance,
      BluetoothPresenter blueInfoPresenter) {
    instance.blueInfoPresenter = blueInfoPresenter;
  }
}
