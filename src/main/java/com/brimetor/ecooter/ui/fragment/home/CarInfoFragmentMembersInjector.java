/*
 * Sets every presenter field of a CarInfoFragment. injectMembers builds a fresh instance of each
 * of eleven presenter types with its no-argument constructor and passes each one to a matching
 * static setter. Each setter writes its argument straight into one fragment field. The setters can
 * also be called on their own to replace a single field, for example with a prepared presenter.
 */
package com.brimetor.ecooter.ui.fragment.home;

import app.presenter.VersionPresenter;

import app.presenter.car.CarInfoPresenter;
import app.presenter.car.CarListPresenter;
import app.presenter.car.LocationPresenter;
import app.presenter.car.WeatherPresenter;

import app.presenter2.BluetoothPresenter;
import app.presenter2.CarInfoDetailPresenter;
import app.presenter2.ChooseCarPresenter;
import app.presenter2.FileDownPresenter;

import app.presenter3.LkPayPresenter;

import dagger.MembersInjector;

import factory.bluetooth.CarStatePresenter;

/**
 * Static setters for CarInfoFragment.
 */
public final class CarInfoFragmentMembersInjector implements MembersInjector<CarInfoFragment> {
  @Override
  public void injectMembers(CarInfoFragment instance) {
    injectCarInfoPresenter(instance, new CarInfoPresenter());
    injectCarStatePresenter(instance, new CarStatePresenter());
    // The FileDownPresenter is stored in the field named downloadPresenter.
    injectDownloadPresenter(instance, new FileDownPresenter());
    injectLocationPresenter(instance, new LocationPresenter());
    // The BluetoothPresenter is stored in the field named controlPresenter, not in a field named
    // after its type.
    injectControlPresenter(instance, new BluetoothPresenter());
    injectCarInfoDetailPresenter(instance, new CarInfoDetailPresenter());
    // The ChooseCarPresenter is stored in carSwitchPresenter.
    injectCarSwitchPresenter(instance, new ChooseCarPresenter());
    injectLkPayPresenter(instance, new LkPayPresenter());
    injectCarListPresenter(instance, new CarListPresenter());
    injectVersionPresenter(instance, new VersionPresenter());
    injectWeatherPresenter(instance, new WeatherPresenter());
  }

  /**
   * This setter, like the others below, assigns with no check. Passing null leaves the field null,
   * and a later call overwrites whatever was there.
   */
  public static void injectCarInfoPresenter(CarInfoFragment instance,
      CarInfoPresenter carInfoPresenter) {
    instance.carInfoPresenter = carInfoPresenter;
  }

  public static void injectCarStatePresenter(CarInfoFragment instance,
      CarStatePresenter carStatePresenter) {
    instance.carStatePresenter = carStatePresenter;
  }

  public static void injectDownloadPresenter(CarInfoFragment instance,
      FileDownPresenter downloadPresenter) {
    instance.downloadPresenter = downloadPresenter;
  }

  public static void injectLocationPresenter(CarInfoFragment instance,
      LocationPresenter locationPresenter) {
    instance.locationPresenter = locationPresenter;
  }

  public static void injectControlPresenter(CarInfoFragment instance,
      BluetoothPresenter controlPresenter) {
    instance.controlPresenter = controlPresenter;
  }

  public static void injectCarInfoDetailPresenter(CarInfoFragment instance,
      CarInfoDetailPresenter carInfoDetailPresenter) {
    instance.carInfoDetailPresenter = carInfoDetailPresenter;
  }

  public static void injectCarSwitchPresenter(CarInfoFragment instance,
      ChooseCarPresenter carSwitchPresenter) {
    instance.carSwitchPresenter = carSwitchPresenter;
  }

  public static void injectLkPayPresenter(CarInfoFragment instance,
      LkPayPresenter lkPayPresenter) {
    instance.lkPayPresenter = lkPayPresenter;
  }

  public static void injectCarListPresenter(CarInfoFragment instance,
      CarListPresenter carListPresenter) {
    instance.carListPresenter = carListPresenter;
  }

  public static void injectVersionPresenter(CarInfoFragment instance,
      VersionPresenter versionPresenter) {
    instance.versionPresenter = versionPresenter;
  }

  public static void injectWeatherPresenter(CarInfoFragment instance,
      WeatherPresenter weatherPresenter) {
    instance.weatherPresenter = weatherPresenter;
  }
}
