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
 * Static setters, one per SimpleUIFragment field. The method names say nothing about the field
 * they set, so match by parameter type and field name when wiring.
 */
public final class SimpleUIFragmentMembersInjector implements MembersInjector<SimpleUIFragment> {
  @Override
  public void injectMembers(SimpleUIFragment instance) {
    injectSession(instance, new CarInfoPresenter());
    injectTimer(instance, new CarStatePresenter());
    injectQueue(instance, new FileDownPresenter());
    injectSocket(instance, new LocationPresenter());
    injectNotifier(instance, new BluetoothPresenter());
    injectStore(instance, new CarInfoDetailPresenter());
    injectCache(instance, new ChooseCarPresenter());
    injectRouter(instance, new LkPayPresenter());
    injectLogger(instance, new LoginPresenter());
    injectReceiver(instance, new MyInfoPresenter());
    injectClient(instance, new CarListPresenter());
    injectFactory(instance, new VersionPresenter());
  }

  public static void injectSession(SimpleUIFragment instance,
      CarInfoPresenter carInfoPresenter) {
    instance.carInfoPresenter = carInfoPresenter;
  }

  public static void injectTimer(SimpleUIFragment instance,
      CarStatePresenter carStatePresenter) {
    instance.carStatePresenter = carStatePresenter;
  }

  /**
   * A FileDownPresenter is stored in downloadPresenter.
   */
  public static void injectQueue(SimpleUIFragment instance,
      FileDownPresenter downloadPresenter) {
    instance.downloadPresenter = downloadPresenter;
  }

  public static void injectSocket(SimpleUIFragment instance,
      LocationPresenter locationPresenter) {
    instance.locationPresenter = locationPresenter;
  }

  /**
   * A BluetoothPresenter is stored in carControlPresenter.
   */
  public static void injectNotifier(SimpleUIFragment instance,
      BluetoothPresenter carControlPresenter) {
    instance.carControlPresenter = carControlPresenter;
  }

  public static void injectStore(SimpleUIFragment instance,
      CarInfoDetailPresenter carInfoDetailPresenter) {
    instance.carInfoDetailPresenter = carInfoDetailPresenter;
  }

  public static void injectCache(SimpleUIFragment instance,
      ChooseCarPresenter carSwitchPresenter) {
    instance.carSwitchPresenter = carSwitchPresenter;
  }

  /**
   * An LkPayPresenter is stored in simPresenter.
   */
  public static void injectRouter(SimpleUIFragment instance,
      LkPayPresenter simPresenter) {
    instance.simPresenter = simPresenter;
  }

  /**
   * A LoginPresenter is stored in logoutPresenter.
   */
  public static void injectLogger(SimpleUIFragment instance,
      LoginPresenter logoutPresenter) {
    instance.logoutPresenter = logoutPresenter;
  }

  public static void injectReceiver(SimpleUIFragment instance,
      MyInfoPresenter userPresenter) {
    instance.userPresenter = userPresenter;
  }

  public static void injectClient(SimpleUIFragment instance,
      CarListPresenter carListPresenter) {
    instance.carListPresenter = carListPresenter;
  }

  public static void injectFactory(SimpleUIFragment instance,
      VersionPresenter versionPresenter) {
    instance.versionPresenter = versionPresenter;
  }
}
