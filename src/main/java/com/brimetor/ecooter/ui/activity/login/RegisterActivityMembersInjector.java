/*
 * Fills RegisterActivity's two @Inject presenter fields with newly built presenters on each
 * injectMembers call. The code presenter is set first, then the register presenter, and each
 * static setter also works on its own.
 */
package com.brimetor.ecooter.ui.activity.login;

import app.presenter.GetVerificationCodePresenter;
import app.presenter.RegisterPresenter;

import dagger.MembersInjector;

public final class RegisterActivityMembersInjector implements MembersInjector<RegisterActivity> {
  @Override
  public void injectMembers(RegisterActivity instance) {
    injectVerCodePresenter(instance, new GetVerificationCodePresenter());
    injectRegisterPresenter(instance, new RegisterPresenter());
  }

  public static void injectVerCodePresenter(
          RegisterActivity instance, GetVerificationCodePresenter presenter) {
    instance.verCodePresenter = presenter;
  }

  public static void injectRegisterPresenter(
          RegisterActivity instance, RegisterPresenter presenter) {
    instance.registerPresenter = presenter;
  }
}
