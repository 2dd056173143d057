/*
 * Fills SetNewPwdActivity's presenter field with a newly built SetNewPwdPresenter each time
 * injectMembers runs; the static setter assigns it directly.
 */
package com.brimetor.ecooter.ui.activity.login;

import app.presenter.SetNewPwdPresenter;

import dagger.MembersInjector;

public final class SetNewPwdActivityMembersInjector
        implements MembersInjector<SetNewPwdActivity> {
  @Override
  public void injectMembers(SetNewPwdActivity instance) {
    injectSetNewPwdPresenter(instance, new SetNewPwdPresenter());
  }

  public static void injectSetNewPwdPresenter(
          SetNewPwdActivity instance, SetNewPwdPresenter presenter) {
    instance.setNewPwdPresenter = presenter;
  }
}
