/*
 * Fills both presenter fields of a DashboardVersionInfoDetail2Activity, building a new download
 * presenter and a new dashboard presenter on every injectMembers call.
 */
package myinjector;

import app.presenter2.DashboardUpdatePresenter;
import app.presenter2.FileDownPresenter;
import com.brimetor.ecooter.ui.activity.my.DashboardVersionInfoDetail2Activity;
import dagger.MembersInjector;

public final class DashboardVersionInfoDetail2ActivityInjector implements MembersInjector<DashboardVersionInfoDetail2Activity> {
  @Override
  public void injectMembers(DashboardVersionInfoDetail2Activity instance) {
    // The two calls write different fields, so swapping their order does not change the result.
    injectFileDownPresenter(instance, new FileDownPresenter());
    injectDashboardUpdatePresenter(instance, new DashboardUpdatePresenter());
  }

  /**
   * Static so that a caller can set a presenter it already holds; the value, null included,
   * overwrites the field.
   */
  public static void injectFileDownPresenter(DashboardVersionInfoDetail2Activity instance, FileDownPresenter downloadPresenter) {
    instance.downloadPresenter = downloadPresenter;
  }

  public static void injectDashboardUpdatePresenter(DashboardVersionInfoDetail2Activity instance, DashboardUpdatePresenter dashboardPresenter) {
    instance.dashboardPresenter = dashboardPresenter;
  }
}
