/*
 * Dagger members injector that writes a MarkListPresenter from its provider into
 * MarkListFragment's public presenter field on every injectMembers call.
 */
package app.di;

import app.presenter2.MarkListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * MarkListFragment注入类
 */
public final class MarkListFragmentInjector implements MembersInjector<MarkListFragment> {
  private final Provider<MarkListPresenter> presenterProvider;

  public MarkListFragmentInjector(Provider<MarkListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MarkListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MarkListFragment instance, MarkListPresenter presenter) {
    instance.presenter = presenter;
  }
}
