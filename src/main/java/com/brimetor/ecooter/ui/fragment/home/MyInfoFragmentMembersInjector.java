package com.brimetor.ecooter.ui.fragment.home;

import app.presenter.LoginPresenter;

import app.presenter2.MyInfoPresenter;

import dagger.MembersInjector;

/**
 * injectSession sets loginPresenter and injectTimer sets presenter, which is a MyInfoPresenter.
 */
public final class MyInfoFragmentMembersInjector implements MembersInjector<MyInfoFragment> {
  @Override
  public void injectMembers(MyInfoFragment instance) {
    injectSession(instance, new LoginPresenter());
    injectTimer(instance, new MyInfoPresenter());
  }

  public static void injectSession(MyInfoFragment instance,
      LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  public static void injectTimer(MyInfoFragment instance,
      MyInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
