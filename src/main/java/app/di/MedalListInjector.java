/*
 * Dagger members injector that assigns a MedalPresenter fetched from its provider to
 * MedalListFragment's presenter field each time injectMembers runs.
 */
package app.di;

import app.presenter2.MedalPresenter;

import com.brimetor.ecooter.ui.fragment.my.MedalListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * MedalListFragment注入类
 */
public final class MedalListInjector implements MembersInjector<MedalListFragment> {
  private final Provider<MedalPresenter> presenterProvider;

  public MedalListInjector(Provider<MedalPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MedalListFragment instance) {
    injectMedalPresenter(instance, presenterProvider.get());
  }

  public static void injectMedalPresenter(MedalListFragment instance, MedalPresenter medalPresenter) {
    instance.presenter = medalPresenter;
  }
}
