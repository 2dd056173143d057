/*
 * Sets the two presenter fields of SetTestSNActivity. injectMembers creates new presenters on each
 * call. Each static method assigns one given instance to its field and leaves the other field
 * unchanged.
 */
package injector.factorytest;

import app.presenter2.BluetoothPresenter;

import com.brimetor.ecooter.ui.activity.factorytest.SetTestSNActivity;

import dagger.MembersInjector;

import factory.bluetooth.ControllerPresenter;

public final class SetTestSNActivityInjector implements MembersInjector<SetTestSNActivity> {
  @Override
  public void injectMembers(SetTestSNActivity target) {
    // Each call replaces whatever presenters the activity already held.
    target.bluetoothPresenter = new BluetoothPresenter();
    target.controllerPresenter = new ControllerPresenter();
  }

  public static void injectBluetoothPresenter(SetTestSNActivity instance, BluetoothPresenter bluetoothPresenter) {
    instance.bluetoothPresenter = bluetoothPresenter;
  }

  public static void injectControllerPresenter(SetTestSNActivity instance, ControllerPresenter controllerPresenter) {
    instance.controllerPresenter = controllerPresenter;
  }
}
