/*
 * Dagger members injector for SmartSettingListFragment that fills three presenter fields from
 * three providers. A SmartListPresenter goes to listPresenter, a SoundPresenter to smartPresenter
 * and a BluetoothPresenter to bluetoothPresenter. Each injectMembers call fetches from all three
 * providers in that order, and the static methods each perform one field write.
 */
package app.di;

import app.presenter2.BluetoothPresenter;
import app.presenter2.SmartListPresenter;
import app.presenter2.SoundPresenter;

import com.brimetor.ecooter.ui.fragment.my.SmartSettingListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
* SmartSettingListFragment注入类
 */
public final class SmartSettingListInjector implements MembersInjector<SmartSettingListFragment> {
  private final Provider<SmartListPresenter> smartSettingListPresenterProvider;
  /**
   * Supplies a SoundPresenter even though the name says detail; it ends up in smartPresenter.
   */
  private final Provider<SoundPresenter> smartSettingDetailPresenterProvider;
  /**
   * Supplies the BluetoothPresenter written to bluetoothPresenter.
   */
  private final Provider<BluetoothPresenter> smartSettingPresenterProvider;

  public SmartSettingListInjector(Provider<SmartListPresenter> smartSettingListPresenterProvider,
      Provider<SoundPresenter> smartSettingDetailPresenterProvider, Provider<BluetoothPresenter> smartSettingPresenterProvider) {
    this.smartSettingListPresenterProvider = smartSettingListPresenterProvider;
    this.smartSettingDetailPresenterProvider = smartSettingDetailPresenterProvider;
    this.smartSettingPresenterProvider = smartSettingPresenterProvider;
  }

  @Override
  public void injectMembers(SmartSettingListFragment instance) {
    injectSmartSettingListPresenter(instance, smartSettingListPresenterProvider.get());
    injectSmartSettingDetailPresenter(instance, smartSettingDetailPresenterProvider.get());
    // The Bluetooth presenter is the last of the three to be fetched and assigned.
    injectSmartSettingPresenter(instance, smartSettingPresenterProvider.get());
  }

  public static void injectSmartSettingListPresenter(SmartSettingListFragment instance,
      SmartListPresenter smartSettingListPresenter) {
    instance.listPresenter = smartSettingListPresenter;
  }

  public static void injectSmartSettingDetailPresenter(SmartSettingListFragment instance,
      SoundPresenter smartSettingDetailPresenter) {
    instance.smartPresenter = smartSettingDetailPresenter;
  }

  public static void injectSmartSettingPresenter(SmartSettingListFragment instance,
      BluetoothPresenter smartSettingPresenter) {
    instance.bluetoothPresenter = smartSettingPresenter;
  }
}
