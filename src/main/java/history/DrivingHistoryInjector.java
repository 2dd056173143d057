/*
 * Writes the two presenters into a DrivingHistoryFragment's public fields, taking one value from
 * each provider per injectMembers call, with the history presenter first. The static setters let a
 * single field be set with a value from any source.
 */
package history;

import app.presenter.car.DrivingHistoryPresenter;
import app.presenter.car.HistoryLocationPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DrivingHistoryInjector implements MembersInjector<DrivingHistoryFragment> {
  private final Provider<DrivingHistoryPresenter> historyPresenterProvider;

  private final Provider<HistoryLocationPresenter> deletePresenterProvider;

  public DrivingHistoryInjector(Provider<DrivingHistoryPresenter> historyPresenterProvider,
      Provider<HistoryLocationPresenter> deletePresenterProvider) {
    this.historyPresenterProvider = historyPresenterProvider;
    this.deletePresenterProvider = deletePresenterProvider;
  }

  @Override
  public void injectMembers(DrivingHistoryFragment instance) {
    // The providers are asked for values only here, at injection time, and not when the injector
    // is built.
    injectHistoryPresenter(instance, historyPresenterProvider.get());
    injectDeletePresenter(instance, deletePresenterProvider.get());
  }

  public static void injectDeletePresenter(DrivingHistoryFragment fragment, HistoryLocationPresenter deletePresenter) {
    fragment.deletePresenter = deletePresenter;
  }

  public static void injectHistoryPresenter(DrivingHistoryFragment fragment, DrivingHistoryPresenter historyPresenter) {
    fragment.historyPresenter = historyPresenter;
  }
}
