/*
 * Dagger members injector for SoundListFragment that fills devicePresenter with a
 * BluetoothPresenter, listPresenter with a SoundListPresenter and smartPresenter with a
 * SoundPresenter. The constructor takes the providers in list, detail, device order, but
 * injectMembers fetches and assigns the device presenter first. The static methods each write one
 * field and can be called directly.
 */
package app.di;

import app.presenter2.BluetoothPresenter;
import app.presenter2.SoundListPresenter;
import app.presenter2.SoundPresenter;

import com.brimetor.ecooter.ui.fragment.my.SoundListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * SoundListFragment注入类
 */
public final class SoundListInjector implements MembersInjector<SoundListFragment> {
  private final Provider<SoundListPresenter> soundSettingListPresenterProvider;

  private final Provider<SoundPresenter> soundSettingDetailPresenterProvider;

  /**
   * Supplies the BluetoothPresenter that is written to devicePresenter, not to a field named after
   * sound settings.
   */
  private final Provider<BluetoothPresenter> soundSettingPresenterProvider;

  public SoundListInjector(Provider<SoundListPresenter> soundSettingListPresenterProvider,
      Provider<SoundPresenter> soundSettingDetailPresenterProvider,
      Provider<BluetoothPresenter> soundSettingPresenterProvider) {
    this.soundSettingListPresenterProvider = soundSettingListPresenterProvider;
    this.soundSettingDetailPresenterProvider = soundSettingDetailPresenterProvider;
    this.soundSettingPresenterProvider = soundSettingPresenterProvider;
  }

  @Override
  public void injectMembers(SoundListFragment instance) {
    // Fetched before the other two, so any side effect of creating the BluetoothPresenter happens
    // first.
    injectSoundSettingPresenter(instance, soundSettingPresenterProvider.get());
    injectSoundListPresenter(instance, soundSettingListPresenterProvider.get());
    injectSoundDetailPresenter(instance, soundSettingDetailPresenterProvider.get());
  }

  public static void injectSoundSettingPresenter(SoundListFragment instance,
      BluetoothPresenter soundSettingPresenter) {
    instance.devicePresenter = soundSettingPresenter;
  }

  public static void injectSoundListPresenter(SoundListFragment instance,
      SoundListPresenter soundSettingListPresenter) {
    instance.listPresenter = soundSettingListPresenter;
  }

  public static void injectSoundDetailPresenter(SoundListFragment instance,
      SoundPresenter soundSettingDetailPresenter) {
    instance.smartPresenter = soundSettingDetailPresenter;
  }
}
