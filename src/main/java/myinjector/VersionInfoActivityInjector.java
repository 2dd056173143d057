/*
 * Gives a VersionInfoActivity a new file-download presenter and a new version presenter on each
 * injectMembers call.
 */
package myinjector;

import app.presenter.VersionPresenter;
import app.presenter2.FileDownPresenter;
import com.brimetor.ecooter.ui.activity.my.VersionInfoActivity;
import dagger.MembersInjector;

public final class VersionInfoActivityInjector implements MembersInjector<VersionInfoActivity> {
  @Override
  public void injectMembers(VersionInfoActivity instance) {
    // The calls write separate fields, so their order is free.
    injectFileDownPresenter(instance, new FileDownPresenter());
    injectVersionPresenter(instance, new VersionPresenter());
  }

  public static void injectFileDownPresenter(VersionInfoActivity instance, FileDownPresenter fileDownPresenter) {
    instance.fileDownPresenter = fileDownPresenter;
  }

  /**
   * Static so that a caller can set a presenter it already holds; null is stored as given.
   */
  public static void injectVersionPresenter(VersionInfoActivity instance, VersionPresenter versionPresenter) {
    instance.versionPresenter = versionPresenter;
  }
}
