/*
 * Gives a TotalMileageActivity a newly built TotalMileagePresenter on each injectMembers call, so
 * none is shared.
 */
package myinjector;

import app.presenter2.TotalMileagePresenter;
import com.brimetor.ecooter.ui.activity.my.TotalMileageActivity;
import dagger.MembersInjector;

public final class TotalMileageActivityInjector implements MembersInjector<TotalMileageActivity> {
  @Override
  public void injectMembers(TotalMileageActivity instance) {
    injectTotalMileagePresenter(instance, new TotalMileagePresenter());
  }

  /**
   * Overwrites any presenter already set on the activity.
   */
  public static void injectTotalMileagePresenter(TotalMileageActivity instance, TotalMileagePresenter presenter) {
    instance.presenter = presenter;
  }
}
