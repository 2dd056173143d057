package com.brimetor.ecooter.ui.fragment.home.yiku;

import app.presenter.VersionPresenter;

import app.presenter2.ChooseCarPresenter;
import app.presenter2.FileDownPresenter;
import app.presenter2.BluetoothPresenter;

import app.presenter3.LkPayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import factory.bluetooth.CarStatePresenter;

import app.presenter.car.CarInfoPresenter;
import app.presenter.car.CarListPresenter;
import app.presenter.car.WeatherPresenter;
import app.presenter.car.LocationPresenter;

/**
 * Dagger injector that fills ten presenter fields of CarInfoYiKuFragment. The provider and method
 * names do not match the fields they fill, for example networkClientProvider sets
 * downloadPresenter. Go by the bodies of the inject methods.
 */
public final class CarInfoYiKuFragment_MembersInjector implements MembersInjector<CarInfoYiKuFragment> {
  private final Provider<CarInfoPresenter> repositoryProvider;

  private final Provider<CarStatePresenter> locationSourceProvider;

  private final Provider<FileDownPresenter> networkClientProvider;

  private final Provider<LocationPresenter> requestHelperProvider;

  private final Provider<BluetoothPresenter> carStoreProvider;

  private final Provider<ChooseCarPresenter> batteryStoreProvider;

  private final Provider<LkPayPresenter> channelStoreProvider;

  private final Provider<CarListPresenter> userStoreProvider;

  private final Provider<VersionPresenter> sessionStoreProvider;

  private final Provider<WeatherPresenter> settingsStoreProvider;

  public CarInfoYiKuFragment_MembersInjector(Provider<CarInfoPresenter> repositoryProvider,
      Provider<CarStatePresenter> locationSourceProvider,
      Provider<FileDownPresenter> networkClientProvider,
      Provider<LocationPresenter> requestHelperProvider,
      Provider<BluetoothPresenter> carStoreProvider,
      Provider<ChooseCarPresenter> batteryStoreProvider,
      Provider<LkPayPresenter> channelStoreProvider,
      Provider<CarListPresenter> userStoreProvider, Provider<VersionPresenter> sessionStoreProvider,
      Provider<WeatherPresenter> settingsStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.networkClientProvider = networkClientProvider;
    this.requestHelperProvider = requestHelperProvider;
    this.carStoreProvider = carStoreProvider;
    this.batteryStoreProvider = batteryStoreProvider;
    this.channelStoreProvider = channelStoreProvider;
    this.userStoreProvider = userStoreProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  public static MembersInjector<CarInfoYiKuFragment> create(
      Provider<CarInfoPresenter> repositoryProvider,
      Provider<CarStatePresenter> locationSourceProvider,
      Provider<FileDownPresenter> networkClientProvider,
      Provider<LocationPresenter> requestHelperProvider,
      Provider<BluetoothPresenter> carStoreProvider,
      Provider<ChooseCarPresenter> batteryStoreProvider,
      Provider<LkPayPresenter> channelStoreProvider,
      Provider<CarListPresenter> userStoreProvider, Provider<VersionPresenter> sessionStoreProvider,
      Provider<WeatherPresenter> settingsStoreProvider) {
    return new CarInfoYiKuFragment_MembersInjector(repositoryProvider, locationSourceProvider, networkClientProvider, requestHelperProvider, carStoreProvider, batteryStoreProvider, channelStoreProvider, userStoreProvider, sessionStoreProvider, settingsStoreProvider);
  }

  @Override
  public void injectMembers(CarInfoYiKuFragment instance) {
    // get() is called once per field on every injection. Whether a call returns a shared or a new
    // presenter depends on how each Provider is scoped.
    injectRepository(instance, repositoryProvider.get());
    injectLocationSource(instance, locationSourceProvider.get());
    injectNetworkClient(instance, networkClientProvider.get());
    injectRequestHelper(instance, requestHelperProvider.get());
    injectCarStore(instance, carStoreProvider.get());
    injectBatteryStore(instance, batteryStoreProvider.get());
    injectChannelStore(instance, channelStoreProvider.get());
    injectUserStore(instance, userStoreProvider.get());
    injectSessionStore(instance, sessionStoreProvider.get());
    injectSettingsStore(instance, settingsStoreProvider.get());
  }

  /**
   * These static setters let the generated component set a single field without building the
   * injector.
   */
  public static void injectRepository(CarInfoYiKuFragment instance, CarInfoPresenter repository) {
    instance.carInfoPresenter = repository;
  }

  public static void injectLocationSource(CarInfoYiKuFragment instance,
      CarStatePresenter locationSource) {
    instance.carStatePresenter = locationSource;
  }

  public static void injectNetworkClient(CarInfoYiKuFragment instance,
      FileDownPresenter networkClient) {
    instance.downloadPresenter = networkClient;
  }

  public static void injectRequestHelper(CarInfoYiKuFragment instance,
      LocationPresenter requestHelper) {
    instance.locationPresenter = requestHelper;
  }

  public static void injectCarStore(CarInfoYiKuFragment instance, BluetoothPresenter carStore) {
    instance.controllerPresenter = carStore;
  }

  public static void injectBatteryStore(CarInfoYiKuFragment instance,
      ChooseCarPresenter batteryStore) {
    instance.carSwitchPresenter = batteryStore;
  }

  public static void injectChannelStore(CarInfoYiKuFragment instance,
      LkPayPresenter channelStore) {
    instance.lkPayPresenter = channelStore;
  }

  public static void injectUserStore(CarInfoYiKuFragment instance, CarListPresenter userStore) {
    instance.carListPresenter = userStore;
  }

  public static void injectSessionStore(CarInfoYiKuFragment instance,
      VersionPresenter sessionStore) {
    instance.versionPresenter = sessionStore;
  }

  public static void injectSettingsStore(CarInfoYiKuFragment instance,
      WeatherPresenter settingsStore) {
    instance.weatherPresenter = settingsStore;
  }
}
