/*
 * Sets the two presenter fields of TestLBlueInfoActivity. injectMembers builds a new
 * BluetoothPresenter and CarStatePresenter each time. Each static method sets just one field to
 * the instance passed in.
 */
package injector.factorytest;

import app.presenter2.BluetoothPresenter;

import com.brimetor.ecooter.ui.activity.factorytest.TestLBlueInfoActivity;

import dagger.MembersInjector;

import factory.bluetooth.CarStatePresenter;

public final class TestLBlueInfoActivityInjector implements MembersInjector<TestLBlueInfoActivity> {
  @Override
  public void injectMembers(TestLBlueInfoActivity target) {
    target.presenter = new BluetoothPresenter();
    // Both fields are overwritten, so presenters set earlier are dropped.
    target.carStatePresenter = new CarStatePresenter();
  }

  public static void injectPresenter(TestLBlueInfoActivity instance, BluetoothPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCarStatePresenter(TestLBlueInfoActivity instance, CarStatePresenter carStatePresenter) {
    instance.carStatePresenter = carStatePresenter;
  }
}
