package locationinjector;

import app.presenter.car.HistoryLocationPresenter;
import com.brimetor.ecooter.ui.activity.location.HistoryGoogleLocationActivity;
import dagger.MembersInjector;

public final class HistoryGoogleLocationActivityInjector implements MembersInjector<HistoryGoogleLocationActivity> {
  @Override
  public void injectMembers(HistoryGoogleLocationActivity instance) {
    injectHistoryLocationPresenter(instance, new HistoryLocationPresenter());
  }

  public static void injectHistoryLocationPresenter(HistoryGoogleLocationActivity instance, HistoryLocationPresenter presenter) {
    instance.presenter = presenter;
  }
}
