/*
 * Dagger members injector that fills ChangeNameListFragment's presenter field with a
 * CarTransferPresenter fetched from its provider each time injectMembers runs.
 */
package app.di;

import app.presenter2.CarTransferPresenter;

import com.brimetor.ecooter.ui.fragment.my.ChangeNameListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ChangeNameListFragment注入类
 */
public final class ChangeNameListInjector implements MembersInjector<ChangeNameListFragment> {
  private final Provider<CarTransferPresenter> changeNamePresenterProvider;

  public ChangeNameListInjector(Provider<CarTransferPresenter> changeNamePresenterProvider) {
    this.changeNamePresenterProvider = changeNamePresenterProvider;
  }

  @Override
  public void injectMembers(ChangeNameListFragment instance) {
    injectChangeNamePresenter(instance, changeNamePresenterProvider.get());
  }

  public static void injectChangeNamePresenter(ChangeNameListFragment instance,
      CarTransferPresenter changeNamePresenter) {
    instance.presenter = changeNamePresenter;
  }
}
