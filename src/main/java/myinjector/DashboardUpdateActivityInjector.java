/*
 * Gives a DashboardUpdateActivity its presenter; each injectMembers call builds a new
 * DashboardUpdatePresenter, so no two activities share one.
 */
package myinjector;

import app.presenter2.DashboardUpdatePresenter;
import com.brimetor.ecooter.ui.activity.my.DashboardUpdateActivity;
import dagger.MembersInjector;

public final class DashboardUpdateActivityInjector implements MembersInjector<DashboardUpdateActivity> {
  @Override
  public void injectMembers(DashboardUpdateActivity instance) {
    injectDashboardUpdatePresenter(instance, new DashboardUpdatePresenter());
  }

  /**
   * A plain field write that replaces any presenter already set, null included.
   */
  public static void injectDashboardUpdatePresenter(DashboardUpdateActivity instance, DashboardUpdatePresenter presenter) {
    instance.presenter = presenter;
  }
}
