/*
 * Sets the searchPresenter field of TestBlueSearchListActivity. injectMembers creates a fresh
 * BluetoothSearchPresenter on every call, and the static injectSearchPresenter assigns a presenter
 * the caller already built.
 */
package injector.factorytest;

import com.brimetor.ecooter.ui.activity.factorytest.TestBlueSearchListActivity;

import dagger.MembersInjector;

import factory.bluetooth.BluetoothSearchPresenter;

public final class TestBlueSearchListActivityInjector implements MembersInjector<TestBlueSearchListActivity> {
  @Override
  public void injectMembers(TestBlueSearchListActivity target) {
    target.searchPresenter = new BluetoothSearchPresenter();
  }

  public static void injectSearchPresenter(TestBlueSearchListActivity instance,
      BluetoothSearchPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }
}
