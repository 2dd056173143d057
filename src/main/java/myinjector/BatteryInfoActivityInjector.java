package myinjector;

import app.presenter2.BatteryPresenter;
import com.brimetor.ecooter.ui.activity.my.BatteryInfoActivity;
import dagger.MembersInjector;

public final class BatteryInfoActivityInjector implements MembersInjector<BatteryInfoActivity> {
  @Override
  public void injectMembers(BatteryInfoActivity instance) {
    injectBatteryPresenter(instance, new BatteryPresenter());
  }

  public static void injectBatteryPresenter(BatteryInfoActivity instance, BatteryPresenter presenter) {
    instance.presenter = presenter;
  }
}
