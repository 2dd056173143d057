/*
 * Sets BaseActivity's mPresenter to a new CastScreenPresenter on each injectMembers call; the
 * static method performs the assignment and can also be called on its own.
 */
package app.injection;

import app.presenter2.CastScreenPresenter;

import com.brimetor.ecooter.ui.activity.BaseActivity;

import dagger.MembersInjector;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  @Override
  public void injectMembers(BaseActivity instance) {
    injectActivityDependency(instance, new CastScreenPresenter());
  }

   public BaseActivityMembersInjector() {
   }

   public static void injectActivityDependency(BaseActivity instance, CastScreenPresenter castScreenPresenter) {
      instance.mPresenter = castScreenPresenter;
   }
}
