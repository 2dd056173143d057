/*
 * Sets every presenter field of a SimpleUIFragment. injectMembers creates a new instance of each
 * of twelve presenter types and passes each to a static setter that assigns one field. Some fields
 * are named after a role rather than a type. The LkPayPresenter goes into simPresenter, the
 * LoginPresenter into logoutPresenter, the MyInfoPresenter into userPresenter, and the
 * BluetoothPresenter into carControlPresenter.
 */
package com.brimetor.ecooter.ui.fragment.home;

import app.presenter.LoginPresenter;
import app.presenter.VersionPresenter;

import app.presenter.car.CarInfoPresenter;
import app.presenter.car.CarListPresenter;
import app.presenter.car.LocationPresenter;

import app.presenter2.BluetoothPresenter;
import app.presenter2.CarInfoDetailPresenter;
import app.presenter2.ChooseCarPresenter;
import app.presenter2.FileDownPresenter;
import app.presenter2.MyInfoPresenter;

import app.presenter3.LkPayPresenter;

import dagger.MembersInjector;

import factory.bluetooth.CarStatePresenter;

/**
 * Static setters, one per SimpleUIFragment field.
 */
public final class SimpleUIFragmentMembersInjector implements MembersInjector<SimpleUIFragment> {
  @Override
  public void injectMembers(SimpleUIFragment instance) {
    injectCarInfoPresenter(instance, new CarInfoPresenter());
    injectCarStatePresenter(instance, new CarStatePresenter());
    injectDownloadPresenter(instance, new FileDownPresenter());
    injectLocationPresenter(instance, new LocationPresenter());
    // The field is named carControlPresenter here, while CarInfoFragment's injector uses
    // controlPresenter for the same type.
    injectCarControlPresenter(instance, new BluetoothPresenter());
    injectCarInfoDetailPresenter(instance, new CarInfoDetailPresenter());
    injectCarSwitchPresenter(instance, new ChooseCarPresenter());
    // The payment-named LkPayPresenter type is stored in the field simPresenter.
    injectSimPresenter(instance, new LkPayPresenter());
    // A LoginPresenter is stored in the logoutPresenter field.
    injectLogoutPresenter(instance, new LoginPresenter());
    injectUserPresenter(instance, new MyInfoPresenter());
    injectCarListPresenter(instance, new CarListPresenter());
    injectVersionPresenter(instance, new VersionPresenter());
  }

  /**
   * Like every setter below, this assigns without any check. Null is stored as given, and a later
   * call replaces the earlier value.
   */
  public static void injectCarInfoPresenter(SimpleUIFragment instance,
      CarInfoPresenter carInfoPresenter) {
    instance.carInfoPresenter = carInfoPresenter;
  }

  public static void injectCarStatePresenter(SimpleUIFragment instance,
      CarStatePresenter carStatePresenter) {
    instance.carStatePresenter = carStatePresenter;
  }

  public static void injectDownloadPresenter(SimpleUIFragment instance,
      FileDownPresenter downloadPresenter) {
    instance.downloadPresenter = downloadPresenter;
  }

  public static void injectLocationPresenter(SimpleUIFragment instance,
      LocationPresenter locationPresenter) {
    instance.locationPresenter = locationPresenter;
  }

  public static void injectCarControlPresenter(SimpleUIFragment instance,
      BluetoothPresenter carControlPresenter) {
    instance.carControlPresenter = carControlPresenter;
  }

  public static void injectCarInfoDetailPresenter(SimpleUIFragment instance,
      CarInfoDetailPresenter carInfoDetailPresenter) {
    instance.carInfoDetailPresenter = carInfoDetailPresenter;
  }

  public static void injectCarSwitchPresenter(SimpleUIFragment instance,
      ChooseCarPresenter carSwitchPresenter) {
    instance.carSwitchPresenter = carSwitchPresenter;
  }

  public static void injectSimPresenter(SimpleUIFragment instance,
      LkPayPresenter simPresenter) {
    instance.simPresenter = simPresenter;
  }

  public static void injectLogoutPresenter(SimpleUIFragment instance,
      LoginPresenter logoutPresenter) {
    instance.logoutPresenter = logoutPresenter;
  }

  public static void injectUserPresenter(SimpleUIFragment instance,
      MyInfoPresenter userPresenter) {
    instance.userPresenter = userPresenter;
  }

  public static void injectCarListPresenter(SimpleUIFragment instance,
      CarListPresenter carListPresenter) {
    instance.carListPresenter = carListPresenter;
  }

  public static void injectVersionPresenter(SimpleUIFragment instance,
      VersionPresenter versionPresenter) {
    instance.versionPresenter = versionPresenter;
  }
}
