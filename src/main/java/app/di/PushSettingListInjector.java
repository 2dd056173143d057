/*
 * Gives a PushSettingListFragment a new PushSettingPresenter and a new PushSettingPresenter2 by
 * assigning its fields directly. The static setters accept presenters that a caller supplies.
 */
package app.di;

import app.presenter2.PushSettingPresenter;
import app.presenter2.PushSettingPresenter2;
import com.brimetor.ecooter.ui.fragment.my.PushSettingListFragment;
import dagger.MembersInjector;

public final class PushSettingListInjector implements MembersInjector<PushSettingListFragment> {
  @Override
  public void injectMembers(PushSettingListFragment instance) {
    // Each call builds new presenters, so a repeated injection replaces those set before.
    injectPushPresenter(instance, new PushSettingPresenter());
    injectOperatePresenter(instance, new PushSettingPresenter2());
  }

  public static void injectPushPresenter(PushSettingListFragment instance, PushSettingPresenter pushPresenter) {
    instance.pushPresenter = pushPresenter;
  }

  public static void injectOperatePresenter(PushSettingListFragment instance, PushSettingPresenter2 operatePresenter) {
    instance.operatePresenter = operatePresenter;
  }
}
