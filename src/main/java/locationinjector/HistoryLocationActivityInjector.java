package locationinjector;

import app.presenter.car.HistoryLocationPresenter;
import com.brimetor.ecooter.ui.activity.location.HistoryLocationActivity;
import dagger.MembersInjector;

public final class HistoryLocationActivityInjector implements MembersInjector<HistoryLocationActivity> {
  @Override
  public void injectMembers(HistoryLocationActivity instance) {
    injectHistoryLocationPresenter(instance, new HistoryLocationPresenter());
  }

  public static void injectHistoryLocationPresenter(HistoryLocationActivity instance, HistoryLocationPresenter presenter) {
    instance.presenter = presenter;
  }
}
