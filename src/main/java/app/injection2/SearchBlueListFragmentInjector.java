/*
 * Dagger members injector that gives each SearchBlueListFragment a newly constructed
 * BlueTestPresenter by assigning its field directly.
 */
package app.injection2;

import com.brimetor.ecooter.ui.fragment.factorytest.SearchBlueListFragment;

import dagger.MembersInjector;

import factory.bluetooth.BlueTestPresenter;

public final class SearchBlueListFragmentInjector implements MembersInjector<SearchBlueListFragment> {
  @Override
  public void injectMembers(SearchBlueListFragment instance) {
    // Each call creates a new presenter, so injecting the same fragment twice replaces the earlier
    // one.
    injectBlueTestPresenter(instance, new BlueTestPresenter());
  }

  public static void injectBlueTestPresenter(SearchBlueListFragment instance, BlueTestPresenter blueTestPresenter) {
    instance.blueTestPresenter = blueTestPresenter;
  }
}
