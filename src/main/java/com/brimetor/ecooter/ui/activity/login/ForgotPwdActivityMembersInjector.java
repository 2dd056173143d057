/*
 * Fills the three presenter fields of a ForgotPwdActivity, building a new BluetoothPresenter,
 * GetVerificationCodePresenter and ValidateCodePresenter on each injectMembers call. Each static
 * setter writes one field directly and can also be called on its own, so a caller can pass in any
 * presenter instance. The verification-code presenter lands in codePresenter and the
 * ValidateCodePresenter in validatePresenter.
 */
package com.brimetor.ecooter.ui.activity.login;

import app.presenter.GetVerificationCodePresenter;
import app.presenter.ValidateCodePresenter;

import app.presenter2.BluetoothPresenter;

import dagger.MembersInjector;

public final class ForgotPwdActivityMembersInjector implements MembersInjector<ForgotPwdActivity> {
  @Override
  public void injectMembers(ForgotPwdActivity instance) {
    injectBluetoothPresenter(instance, new BluetoothPresenter());
    injectVerCodePresenter(instance, new GetVerificationCodePresenter());
    injectSetPwdPresenter(instance, new ValidateCodePresenter());
  }

  public static void injectBluetoothPresenter(
          ForgotPwdActivity instance, BluetoothPresenter presenter) {
    instance.bluetoothPresenter = presenter;
  }

  public static void injectVerCodePresenter(ForgotPwdActivity instance,
                                            GetVerificationCodePresenter presenter) {
    instance.codePresenter = presenter;
  }

  public static void injectSetPwdPresenter(ForgotPwdActivity instance, ValidateCodePresenter presenter) {
    instance.validatePresenter = presenter;
  }
}
