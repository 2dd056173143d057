/*
 * Gives a MusicPlanListFragment a new MusicPlanPresenter and a new BluetoothPresenter by assigning
 * its fields directly. The static setters let a caller hand in other instances.
 */
package app.di;

import app.presenter2.BluetoothPresenter;
import app.presenter2.MusicPlanPresenter;
import com.brimetor.ecooter.ui.fragment.my.MusicPlanListFragment;
import dagger.MembersInjector;

public final class MusicPlanListInjector implements MembersInjector<MusicPlanListFragment> {
  @Override
  public void injectMembers(MusicPlanListFragment instance) {
    // Each call builds new presenters, so injecting again replaces the earlier ones.
    injectMusicPlanPresenter(instance, new MusicPlanPresenter());
    injectBluetoothPresenter(instance, new BluetoothPresenter());
  }

  public static void injectMusicPlanPresenter(MusicPlanListFragment instance, MusicPlanPresenter planPresenter) {
    instance.planPresenter = planPresenter;
  }

  public static void injectBluetoothPresenter(MusicPlanListFragment instance, BluetoothPresenter bluetoothPresenter) {
    instance.bluetoothPresenter = bluetoothPresenter;
  }
}
