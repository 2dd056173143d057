/*
 * Fills both presenter fields of a DashboardVersionInfoDetailActivity, building a new
 * FileDownPresenter and a new DashboardUpdatePresenter on every injectMembers call.
 */
package myinjector;

import app.presenter2.DashboardUpdatePresenter;
import app.presenter2.FileDownPresenter;
import com.brimetor.ecooter.ui.activity.my.DashboardVersionInfoDetailActivity;
import dagger.MembersInjector;

public final class DashboardVersionInfoDetailActivityInjector implements MembersInjector<DashboardVersionInfoDetailActivity> {
  @Override
  public void injectMembers(DashboardVersionInfoDetailActivity instance) {
    // The two calls write different fields, so swapping their order does not change the result.
    injectFileDownPresenter(instance, new FileDownPresenter());
    injectDashboardUpdatePresenter(instance, new DashboardUpdatePresenter());
  }

  /**
   * The FileDownPresenter is stored in the field updatePresenter, while the dashboard presenter
   * goes to dashboardPresenter.
   */
  public static void injectFileDownPresenter(DashboardVersionInfoDetailActivity instance, FileDownPresenter updatePresenter) {
    instance.updatePresenter = updatePresenter;
  }

  public static void injectDashboardUpdatePresenter(DashboardVersionInfoDetailActivity instance, DashboardUpdatePresenter dashboardPresenter) {
    instance.dashboardPresenter = dashboardPresenter;
  }
}
