/*
 * Gives an EditMusicPlanActivity a new sound presenter and a new Bluetooth presenter on each
 * injectMembers call.
 */
package myinjector;

import app.presenter2.BluetoothPresenter;
import app.presenter2.SoundPresenter;
import com.brimetor.ecooter.ui.activity.my.EditMusicPlanActivity;
import dagger.MembersInjector;

public final class EditMusicPlanActivityInjector implements MembersInjector<EditMusicPlanActivity> {
  @Override
  public void injectMembers(EditMusicPlanActivity instance) {
    // The calls write separate fields, so their order is free.
    injectSoundPresenter(instance, new SoundPresenter());
    injectBluetoothPresenter(instance, new BluetoothPresenter());
  }

  /**
   * Static so that a caller can set a presenter it already holds; the value, null included,
   * replaces the field.
   */
  public static void injectSoundPresenter(EditMusicPlanActivity instance, SoundPresenter soundPresenter) {
    instance.soundPresenter = soundPresenter;
  }

  public static void injectBluetoothPresenter(EditMusicPlanActivity instance, BluetoothPresenter bluetoothPresenter) {
    instance.bluetoothPresenter = bluetoothPresenter;
  }
}
