/*
 * Dagger members injector for MileageRankingListFragment that writes a MileageRankingPresenter
 * into rankingPresenter and a LikePresenter into likePresenter. injectMembers fetches from both
 * providers on every call. The static methods do the individual field writes.
 */
package app.di;

import app.presenter2.LikePresenter;
import app.presenter2.MileageRankingPresenter;

import com.brimetor.ecooter.ui.fragment.my.MileageRankingListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * MileageRankingListFragment注入类
 */
public final class MileageRankingListInjector implements MembersInjector<MileageRankingListFragment> {
  /**
   * Supplies the presenter stored in the fragment's rankingPresenter field.
   */
  private final Provider<MileageRankingPresenter> mileageListPresenterProvider;

  private final Provider<LikePresenter> likePresenterProvider;

  public MileageRankingListInjector(Provider<MileageRankingPresenter> mileageListPresenterProvider,
      Provider<LikePresenter> likePresenterProvider) {
    this.mileageListPresenterProvider = mileageListPresenterProvider;
    this.likePresenterProvider = likePresenterProvider;
  }

  @Override
  public void injectMembers(MileageRankingListFragment instance) {
    // The ranking presenter is assigned before the like presenter.
    injectMileageListPresenter(instance, mileageListPresenterProvider.get());
    injectLikePresenter(instance, likePresenterProvider.get());
  }

  public static void injectMileageListPresenter(MileageRankingListFragment instance,
      MileageRankingPresenter mileageListPresenter) {
    instance.rankingPresenter = mileageListPresenter;
  }

  public static void injectLikePresenter(MileageRankingListFragment instance,
      LikePresenter likePresenter) {
    instance.likePresenter = likePresenter;
  }
}
