/*
 * Gives a FaqListFragment a newly built FaqListPresenter on each injectMembers call.
 */
package s5;

import app.presenter3.FaqListPresenter;
import com.brimetor.ecooter.ui.fragment.service.FaqListFragment;
import dagger.MembersInjector;

public final class FaqListInjector implements MembersInjector<FaqListFragment> {
  @Override
  public void injectMembers(FaqListFragment instance) {
    injectPresenter(instance, new FaqListPresenter());
  }

  /**
   * Overwrites any presenter already set; null is stored as given.
   */
  public static void injectPresenter(FaqListFragment instance, FaqListPresenter presenter) {
    instance.presenter = presenter;
  }
}
