/*
 * Fills SetNickActivity's presenter field with a newly built SetNickPresenter on each
 * injectMembers call, through a static setter that can also be called directly.
 */
package com.brimetor.ecooter.ui.activity.login;

import app.presenter.SetNickPresenter;

import dagger.MembersInjector;

public final class SetNickActivityMembersInjector implements MembersInjector<SetNickActivity> {
  @Override
  public void injectMembers(SetNickActivity instance) {
    injectSetNickPresenter(instance, new SetNickPresenter());
  }

  public static void injectSetNickPresenter(SetNickActivity instance, SetNickPresenter presenter) {
    instance.setNickPresenter = presenter;
  }
}
