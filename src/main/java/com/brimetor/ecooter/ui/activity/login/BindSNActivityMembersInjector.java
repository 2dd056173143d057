/*
 * Fills a BindSNActivity's presenter field with a fresh BindSnPresenter each time injectMembers
 * runs, using a static setter that other code can also call directly.
 */
package com.brimetor.ecooter.ui.activity.login;

import app.presenter.BindSnPresenter;

import dagger.MembersInjector;

public final class BindSNActivityMembersInjector implements MembersInjector<BindSNActivity> {
  @Override
  public void injectMembers(BindSNActivity instance) {
    injectPresenter(instance, new BindSnPresenter());
  }

  public static void injectPresenter(BindSNActivity instance, BindSnPresenter presenter) {
    instance.presenter = presenter;
  }
}
