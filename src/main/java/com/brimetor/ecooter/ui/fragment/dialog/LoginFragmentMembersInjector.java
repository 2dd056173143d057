/*
 * Static helpers assign the login, version and file-download presenters to LoginFragment's fields,
 * one per method. injectMembers has an empty body, so these static methods are the only code here
 * that fills those fields. Each helper writes its argument as given, null included.
 */
package com.brimetor.ecooter.ui.fragment.dialog;

import app.presenter.LoginPresenter;
import app.presenter.VersionPresenter;

import app.presenter2.FileDownPresenter;

import dagger.MembersInjector;

public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {
  @Override
  public void injectMembers(LoginFragment instance) {
  }

  public static void injectFileDownPresenter(LoginFragment instance, FileDownPresenter fileDownPresenter) {
    instance.fileDownPresenter = fileDownPresenter;
  }

  public static void injectLoginPresenter(LoginFragment instance, LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  public static void injectVersionPresenter(LoginFragment instance, VersionPresenter versionPresenter) {
    instance.versionPresenter = versionPresenter;
  }
}
