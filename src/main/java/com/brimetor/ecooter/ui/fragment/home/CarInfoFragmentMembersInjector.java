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
    injectSession(instance, new CarInfoPresenter());
    injectTimer(instance, new CarStatePresenter());
    injectQueue(instance, new FileDownPresenter());
    injectSocket(instance, new LocationPresenter());
    injectNotifier(instance, new BluetoothPresenter());
    injectStore(instance, new CarInfoDetailPresenter());
    injectCache(instance, new ChooseCarPresenter());
    injectRouter(instance, new LkPayPresenter());
    injectClient(instance, new CarListPresenter());
    injectFactory(instance, new VersionPresenter());
    injectSettings(instance, new WeatherPresenter());
  }

  public static void injectSession(CarInfoFragment instance,
      CarInfoPresenter carInfoPresenter) {
    instance.carInfoPresenter = carInfoPresenter;
  }

  public static void injectTimer(CarInfoFragment instance,
      CarStatePresenter carStatePresenter) {
    instance.carStatePresenter = carStatePresenter;
  }

  public static void injectQueue(CarInfoFragment instance,
      FileDownPresenter downloadPresenter) {
    instance.downloadPresenter = downloadPresenter;
  }

  public static void injectSocket(CarInfoFragment instance,
      LocationPresenter locationPresenter) {
    instance.locationPresenter = locationPresenter;
  }

  public static void injectNotifier(CarInfoFragment instance,
      BluetoothPresenter controlPresenter) {
    instance.controlPresenter = controlPresenter;
  }

  public static void injectStore(CarInfoFragment instance,
      CarInfoDetailPresenter carInfoDetailPresenter) {
    instance.carInfoDetailPresenter = carInfoDetailPresenter;
  }

  public static void injectCache(CarInfoFragment instance,
      ChooseCarPresenter carSwitchPresenter) {
    instance.carSwitchPresenter = carSwitchPresenter;
  }

  public static void injectRouter(CarInfoFragment instance,
      LkPayPresenter lkPayPresenter) {
    instance.lkPayPresenter = lkPayPresenter;
  }

  public static void injectClient(CarInfoFragment instance,
      CarListPresenter carListPresenter) {
    instance.carListPresenter = carListPresenter;
  }

  public static void injectFactory(CarInfoFragment instance,
      VersionPresenter versionPresenter) {
    instance.versionPresenter = versionPresenter;
  }

  public static void injectSettings(CarInfoFragment instance,
      WeatherPresenter weatherPresenter) {
    instance.weatherPresenter = weatherPresenter;
  }
}
