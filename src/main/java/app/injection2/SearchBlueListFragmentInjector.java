package app.injection2;

import com.brimetor.ecooter.ui.fragment.factorytest.SearchBlueListFragment;

import dagger.MembersInjector;

import factory.bluetooth.BlueTestPresenter;

public final class SearchBlueListFragmentInjector implements MembersInjector<SearchBlueListFragment> {
  /**
   * Assigns the field directly, replacing any earlier presenter, with no null check.
   */
  public static void injectService(SearchBlueListFragment instance, BlueTestPresenter blueTestPresenter) {
    instance.blueTestPresenter = blueTestPresenter;
  }
}
