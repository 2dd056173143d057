/*
 * Fills UpdateUsernameActivity's two @Inject presenter fields, building a new
 * GetVerificationCodePresenter and a new BindPhonePresenter on each injectMembers call. The
 * BindPhonePresenter goes into the field updatePresenter, and each static setter can also be
 * called on its own.
 */
package com.brimetor.ecooter.ui.activity.login;

import app.presenter.GetVerificationCodePresenter;
import app.presenter.car.BindPhonePresenter;

import dagger.MembersInjector;

public final class UpdateUsernameActivityMembersInjector
        implements MembersInjector<UpdateUsernameActivity> {
  @Override
  public void injectMembers(UpdateUsernameActivity instance) {
    injectVerCodePresenter(instance, new GetVerificationCodePresenter());
    injectUpdatePresenter(instance, new BindPhonePresenter());
  }

  public static void injectVerCodePresenter(
          UpdateUsernameActivity instance, GetVerificationCodePresenter presenter) {
    instance.verCodePresenter = presenter;
  }

  public static void injectUpdatePresenter(
          UpdateUsernameActivity instance, BindPhonePresenter presenter) {
    instance.updatePresenter = presenter;
  }
}
