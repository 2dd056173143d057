/*
 * Dagger members injector for RepairActivity. Its generic injectMembers always throws, so the two
 * presenter fields are set only through the static methods. Each method assigns one field
 * directly, with no null check.
 */
package ui.injector;

import app.presenter2.CarSharePresenter;

import app.presenter3.RepairPresenter;

import com.brimetor.ecooter.ui.activity.service.RepairActivity;

import dagger.MembersInjector;

public final class RepairActivityInjector implements MembersInjector<RepairActivity> {
  @Override
  public void injectMembers(RepairActivity instance) {
    // Fields are set through the static inject methods
    throw new UnsupportedOperationException();
  }

  public static void injectCarListPresenter(RepairActivity instance, CarSharePresenter carListPresenter) {
    instance.carListPresenter = carListPresenter;
  }

  public static void injectRepairPresenter(RepairActivity instance, RepairPresenter repairPresenter) {
    instance.repairPresenter = repairPresenter;
  }
}
