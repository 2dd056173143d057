/*
 * Sets the two presenter fields of a MyInfoFragment. injectMembers creates a new LoginPresenter
 * and a new MyInfoPresenter on every call and stores each through its static setter.
 */
package com.brimetor.ecooter.ui.fragment.home;

import app.presenter.LoginPresenter;

import app.presenter2.MyInfoPresenter;

import dagger.MembersInjector;

public final class MyInfoFragmentMembersInjector implements MembersInjector<MyInfoFragment> {
  @Override
  public void injectMembers(MyInfoFragment instance) {
    injectLoginPresenter(instance, new LoginPresenter());
    // The MyInfoPresenter goes into the field named simply presenter.
    injectPresenter(instance, new MyInfoPresenter());
  }

  public static void injectLoginPresenter(MyInfoFragment instance,
      LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  public static void injectPresenter(MyInfoFragment instance,
      MyInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
