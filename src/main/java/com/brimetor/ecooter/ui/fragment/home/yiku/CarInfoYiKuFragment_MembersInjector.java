/*
 * Fills the presenter fields of a CarInfoYiKuFragment from ten javax.inject Provider objects it
 * holds from construction. A caller builds it with create or the constructor, then calls
 * injectMembers with a fragment. That method asks each Provider for a presenter and hands it to
 * the matching static inject method, which writes one field. The static methods can also be called
 * alone to set a single field. Whether each get returns a new or a shared presenter depends on the
 * Provider passed in.
 */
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
 * Dagger injector that fills ten presenter fields of CarInfoYiKuFragment.
 */
public final class CarInfoYiKuFragment_MembersInjector implements MembersInjector<CarInfoYiKuFragment> {
  /**
   * Providers are stored rather than their values, so get runs only inside injectMembers, once per
   * field for each fragment injected.
   */
  private final Provider<CarInfoPresenter> carInfoPresenterProvider;

  private final Provider<CarStatePresenter> carStatePresenterProvider;

  private final Provider<FileDownPresenter> downloadPresenterProvider;

  private final Provider<LocationPresenter> locationPresenterProvider;

  private final Provider<BluetoothPresenter> controllerPresenterProvider;

  private final Provider<ChooseCarPresenter> carSwitchPresenterProvider;

  private final Provider<LkPayPresenter> lkPayPresenterProvider;

  private final Provider<CarListPresenter> carListPresenterProvider;

  private final Provider<VersionPresenter> versionPresenterProvider;

  private final Provider<WeatherPresenter> weatherPresenterProvider;

  /**
   * Every slot has a distinct Provider type and Java generics are invariant, so two arguments
   * cannot be swapped without a compile error. Each one is kept under the name of the parameter it
   * arrives in.
   */
  public CarInfoYiKuFragment_MembersInjector(Provider<CarInfoPresenter> carInfoPresenterProvider,
      Provider<CarStatePresenter> carStatePresenterProvider,
      Provider<FileDownPresenter> downloadPresenterProvider,
      Provider<LocationPresenter> locationPresenterProvider,
      Provider<BluetoothPresenter> controllerPresenterProvider,
      Provider<ChooseCarPresenter> carSwitchPresenterProvider,
      Provider<LkPayPresenter> lkPayPresenterProvider,
      Provider<CarListPresenter> carListPresenterProvider, Provider<VersionPresenter> versionPresenterProvider,
      Provider<WeatherPresenter> weatherPresenterProvider) {
    this.carInfoPresenterProvider = carInfoPresenterProvider;
    this.carStatePresenterProvider = carStatePresenterProvider;
    this.downloadPresenterProvider = downloadPresenterProvider;
    this.locationPresenterProvider = locationPresenterProvider;
    this.controllerPresenterProvider = controllerPresenterProvider;
    this.carSwitchPresenterProvider = carSwitchPresenterProvider;
    this.lkPayPresenterProvider = lkPayPresenterProvider;
    this.carListPresenterProvider = carListPresenterProvider;
    this.versionPresenterProvider = versionPresenterProvider;
    this.weatherPresenterProvider = weatherPresenterProvider;
  }

  /**
   * Only forwards the ten providers to the constructor in the same order, with no checks. A null
   * provider is accepted here and fails with a NullPointerException only when injectMembers calls
   * get on it.
   */
  public static MembersInjector<CarInfoYiKuFragment> create(
      Provider<CarInfoPresenter> carInfoPresenterProvider,
      Provider<CarStatePresenter> carStatePresenterProvider,
      Provider<FileDownPresenter> downloadPresenterProvider,
      Provider<LocationPresenter> locationPresenterProvider,
      Provider<BluetoothPresenter> controllerPresenterProvider,
      Provider<ChooseCarPresenter> carSwitchPresenterProvider,
      Provider<LkPayPresenter> lkPayPresenterProvider,
      Provider<CarListPresenter> carListPresenterProvider, Provider<VersionPresenter> versionPresenterProvider,
      Provider<WeatherPresenter> weatherPresenterProvider) {
    return new CarInfoYiKuFragment_MembersInjector(carInfoPresenterProvider, carStatePresenterProvider, downloadPresenterProvider, locationPresenterProvider, controllerPresenterProvider, carSwitchPresenterProvider, lkPayPresenterProvider, carListPresenterProvider, versionPresenterProvider, weatherPresenterProvider);
  }

  /**
   * Fields are filled in a fixed order, car info first and weather last, and each get runs just
   * before its field is written. If one provider throws, the fields before it are already set and
   * the later ones keep their previous values.
   */
  @Override
  public void injectMembers(CarInfoYiKuFragment instance) {
    injectCarInfoPresenter(instance, carInfoPresenterProvider.get());
    injectCarStatePresenter(instance, carStatePresenterProvider.get());
    injectDownloadPresenter(instance, downloadPresenterProvider.get());
    injectLocationPresenter(instance, locationPresenterProvider.get());
    injectControllerPresenter(instance, controllerPresenterProvider.get());
    injectCarSwitchPresenter(instance, carSwitchPresenterProvider.get());
    injectLkPayPresenter(instance, lkPayPresenterProvider.get());
    injectCarListPresenter(instance, carListPresenterProvider.get());
    injectVersionPresenter(instance, versionPresenterProvider.get());
    injectWeatherPresenter(instance, weatherPresenterProvider.get());
  }

  /**
   * Each static inject method writes one field directly and returns nothing. The fragment's fields
   * must therefore be visible from this package, so they cannot be made private without breaking
   * these assignments.
   */
  public static void injectCarInfoPresenter(CarInfoYiKuFragment instance, CarInfoPresenter carInfoPresenter) {
    instance.carInfoPresenter = carInfoPresenter;
  }

  public static void injectCarStatePresenter(CarInfoYiKuFragment instance,
      CarStatePresenter carStatePresenter) {
    instance.carStatePresenter = carStatePresenter;
  }

  public static void injectDownloadPresenter(CarInfoYiKuFragment instance,
      FileDownPresenter downloadPresenter) {
    instance.downloadPresenter = downloadPresenter;
  }

  public static void injectLocationPresenter(CarInfoYiKuFragment instance,
      LocationPresenter locationPresenter) {
    instance.locationPresenter = locationPresenter;
  }

  /**
   * Field names differ from type names here: controllerPresenter takes a BluetoothPresenter and
   * carSwitchPresenter a ChooseCarPresenter. Match fields by provider, not by name.
   */
  public static void injectControllerPresenter(CarInfoYiKuFragment instance, BluetoothPresenter controllerPresenter) {
    instance.controllerPresenter = controllerPresenter;
  }

  public static void injectCarSwitchPresenter(CarInfoYiKuFragment instance,
      ChooseCarPresenter carSwitchPresenter) {
    instance.carSwitchPresenter = carSwitchPresenter;
  }

  public static void injectLkPayPresenter(CarInfoYiKuFragment instance,
      LkPayPresenter lkPayPresenter) {
    instance.lkPayPresenter = lkPayPresenter;
  }

  public static void injectCarListPresenter(CarInfoYiKuFragment instance, CarListPresenter carListPresenter) {
    instance.carListPresenter = carListPresenter;
  }

  public static void injectVersionPresenter(CarInfoYiKuFragment instance,
      VersionPresenter versionPresenter) {
    instance.versionPresenter = versionPresenter;
  }

  public static void injectWeatherPresenter(CarInfoYiKuFragment instance,
      WeatherPresenter weatherPresenter) {
    instance.weatherPresenter = weatherPresenter;
  }
}
