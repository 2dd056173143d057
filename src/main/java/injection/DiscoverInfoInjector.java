/*
 * Dagger members injector that gives each DiscoverInfoActivity a newly constructed
 * DiscoverInfoPresenter by assigning its presenter field. The static helper lets other code inject
 * a presenter it chooses.
 */
package injection;

import app.discover.presenter.DiscoverInfoPresenter;

import com.brimetor.ecooter.ui.activity.discover.DiscoverInfoActivity;

import dagger.MembersInjector;

public final class DiscoverInfoInjector implements MembersInjector<DiscoverInfoActivity> {
  @Override
  public void injectMembers(DiscoverInfoActivity instance) {
    injectPresenter(instance, new DiscoverInfoPresenter());
  }

    public static void injectPresenter(DiscoverInfoActivity instance, DiscoverInfoPresenter presenter) {
        instance.presenter = presenter;
    }
}
