/*
 * Gives a DiscoverListFragment a new list presenter and a new info presenter on each injectMembers
 * call.
 */
package o5;

import app.discover.presenter.DiscoverInfoPresenter;
import app.discover.presenter.DiscoverListPresenter;
import com.brimetor.ecooter.ui.fragment.discover.DiscoverListFragment;
import dagger.MembersInjector;

public final class DiscoverListFragmentInjector implements MembersInjector<DiscoverListFragment> {
  @Override
  public void injectMembers(DiscoverListFragment instance) {
    injectDiscoverPresenter(instance, new DiscoverListPresenter());
    // The two calls write different fields, so their order does not change the result.
    injectInfoPresenter(instance, new DiscoverInfoPresenter());
  }

  public static void injectDiscoverPresenter(DiscoverListFragment instance, DiscoverListPresenter discoverPresenter) {
    instance.discoverPresenter = discoverPresenter;
  }

  /**
   * The DiscoverInfoPresenter is stored in the field collectPresenter; any earlier value, null
   * included, is replaced.
   */
  public static void injectInfoPresenter(DiscoverListFragment instance, DiscoverInfoPresenter collectPresenter) {
    instance.collectPresenter = collectPresenter;
  }
}
