/*
 * Tests the rider ranking, profile, medal, like, mileage and battery screens, starting from the
 * home car tab of a signed-in rider. home() signs in and keeps MainActivity in main, so a test can
 * later switch to the Me tab or reopen a screen without signing in again. page selects a ranking
 * tab and waits until that tab's list has loaded once. rowOf finds a rider by uid and scrolls to
 * the row so its view holder exists. Assertions read adapter data and the backend's seeded riders,
 * of which 501 is the signed-in one.
 */
package com.brimetor.ecooter.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.model.MarkInfoModel;
import com.brimetor.ecooter.model.MileageRankingModel;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterMileageRankingListHolder;
import com.brimetor.ecooter.ui.fragment.home.CarInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragment;
import com.brimetor.ecooter.ui.fragment.my.BatteryInfoFragment;
import com.brimetor.ecooter.ui.fragment.my.MileageRankingListFragment;
import com.brimetor.ecooter.util.PrefsUtil;

import app.di.MarkListFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Riders: ranking by day and week with likes, a rider's profile and medals, the like lists, mileage and battery. */
public class RiderJobsTest extends ScreenTest {
    /**
     * Set by home(); tests that use it must call home() first.
     */
    private MainActivity main;

    private CarInfoFragment home() throws Exception {
        main = signIn();
        return (CarInfoFragment) main.fragments.get(0);
    }

    private MileageRankingListFragment page(RankingActivity ranking, int tab) throws Exception {
        ranking.mTabLayout.getTabAt(tab).select();
        // Lets the tab change start the page hosted for that tab before it is looked up.
        idle();
        // Each ranking tab is hosted as a MileageRankingActivity kept in activityManager under
        // tabTags[tab]; the list lives in its rankingListFragment.
        MileageRankingListFragment list = ((MileageRankingActivity) ranking.activityManager.getActivity(ranking.tabTags[tab])).rankingListFragment;
        await(() -> list.hasLoadedOnce);
        // A second idle binds the loaded rows so their view holders can be found.
        idle();
        return list;
    }

    private int rowOf(MileageRankingListFragment list, String uid) {
        List<MileageRankingModel> rows = list.rankingAdapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getUid().equals(uid)) {
                // Scrolling brings the row on screen; otherwise the RecyclerView may hold no
                // holder for it. The returned index points into the adapter's data.
                list.recyclerView.scrollToPosition(i);
                idle();
                return i;
            }
        }
        // Fails the test, naming the uid, when the rider is not in the list.
        throw new AssertionError("no rider " + uid);
    }

    @Test
    public void rankingDayAndWeekThenLikeARider() throws Exception {
        RankingActivity ranking = via(home()::openRanking);
        MileageRankingListFragment day = page(ranking, 0);
        assertEquals("501", day.rankingAdapter.getData().get(0).getUid());
        // The own-rank text is taken from the day page's header view.
        String myRank = ((TextView) day.headerView.findViewById(R.id.ranking_list)).getText().toString();
        MileageRankingListFragment week = page(ranking, 1);
        assertEquals(1, ranking.mViewPager.getCurrentItem());
        assertTrue(week.rankingAdapter.getData().size() > 1);
        // The day header's rank must equal rider 501's ranking in the week list.
        assertEquals(myRank, String.valueOf(week.rankingAdapter.getData().get(rowOf(week, "501")).getRanking()));
        int i = rowOf(week, "503");
        MileageRankingModel other = week.rankingAdapter.getData().get(i);
        // Read before the click so the later check is exactly one more like.
        int likes = other.getLikeCount();
        ((AdapterMileageRankingListHolder) week.recyclerView.findViewHolderForAdapterPosition(i)).mBtnLike.performClick();
        // The same model object is polled, so the adapter must update it in place: choose becomes
        // 1 and the like count rises by one.
        await(() -> other.getChoose() == 1);
        assertEquals(likes + 1, other.getLikeCount());
        // The like shows in the rider's own list of likes given, not in the likes received.
        MarkActivity marks = via(((MyInfoFragment) tab(main, 3))::openMark);
        MarkListFragment likedMe = (MarkListFragment) marks.fragments.get(0), iLiked = (MarkListFragment) marks.fragments.get(1);
        // Selecting the second tab makes the given-likes list load as well; both lists must be
        // loaded before they are read.
        marks.mTabLayout.getTabAt(1).select();
        await(() -> likedMe.dataLoaded && iLiked.dataLoaded);
        assertEquals(0, likedMe.adapter.getData().size());
        assertEquals("503", ((MarkInfoModel) iLiked.adapter.getData().get(0)).getUserId());
    }

    @Test
    public void likingOneselfIsRefused() throws Exception {
        RankingActivity ranking = via(home()::openRanking);
        MileageRankingListFragment day = page(ranking, 0);
        ((AdapterMileageRankingListHolder) day.recyclerView.findViewHolderForAdapterPosition(0)).mBtnLike.performClick();
        // Row 0 of the day list is the signed-in rider 501, so liking it must raise a dialog
        // instead of a like.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The own row's choose flag must not have become 1.
        assertEquals(0, day.rankingAdapter.getData().get(0).getChoose() == 1 ? 1 : 0);
    }

    @Test
    public void aRidersProfileOpensTheirMedalsToLike() throws Exception {
        RankingActivity ranking = via(home()::openRanking);
        MileageRankingListFragment week = page(ranking, 1);
        // The rider who rode farthest, other than oneself, has a distance medal.
        String top = week.rankingAdapter.getData().get(0).getUid().equals("501") ? week.rankingAdapter.getData().get(1).getUid() : week.rankingAdapter.getData().get(0).getUid();
        int i = rowOf(week, top);
        // Clicking a ranking row opens that rider's visitor profile.
        VisitorUserInfoActivity profile = via(week.recyclerView.findViewHolderForAdapterPosition(i).itemView::performClick);
        await(() -> profile.userInfo != null);
        assertEquals(View.VISIBLE, profile.mIvMileageMedal.getVisibility());
        MedalActivity medals = via(profile.mIvMileageMedal::performClick);
        // The medal screen must carry the profile's user id, so its like targets that rider.
        assertEquals(top, medals.fromUserId);
        medals.mBtnMark.performClick();
        // Liking from the medal screen is confirmed by the change-success toast.
        await(() -> app.getString(R.string.common_change_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void totalMileageByDayWeekMonthInTheChosenUnit() throws Exception {
        TotalMileageActivity mileage = via(home()::openTotalMileage);
        // Kilometres are the unit before any distance-unit setting is made.
        await(() -> mileage.dayDataLoaded);
        assertEquals(app.getString(R.string.unit_km), mileage.mTvMileageUnit.getText().toString());
        mileage.mTabLayout.getTabAt(1).select();
        await(() -> mileage.weekDataLoaded);
        // Only the selected period's chart is shown; the day chart hides when the week tab is
        // picked.
        assertTrue(mileage.mVCharWeek.isShown() && !mileage.mVCharDay.isShown());
        mileage.mTabLayout.getTabAt(2).select();
        await(() -> mileage.monthDataLoaded);
        assertTrue(mileage.mVCharMonth.isShown());
        // Distance unit 1 is stored for the default car's SN; a freshly opened mileage screen then
        // reads miles.
        PrefsUtil.setDisUnit(app, com.brimetor.ecooter.greendao.UserDataUtil.getInstance().getDefaultCarSn(), 1);
        // Reuses the main activity from home() instead of signing in again.
        TotalMileageActivity miles = via(((CarInfoFragment) main.fragments.get(0))::openTotalMileage);
        await(() -> miles.dayDataLoaded);
        assertEquals(app.getString(R.string.unit_mile), miles.mTvMileageUnit.getText().toString());
    }

    @Test
    public void batteryByDayAndWeek() throws Exception {
        BatteryInfoActivity battery = via(home()::onBatteryInfoClick);
        // The battery screen's first two fragments are the day and week pages.
        BatteryInfoFragment day = (BatteryInfoFragment) battery.fragments.get(0), week = (BatteryInfoFragment) battery.fragments.get(1);
        // Waits until the day page's main battery view shows 477.
        await(() -> "477".equals(((TextView) day.mVMainBattery.findViewById(R.id.view_0669)).getText().toString()));
        battery.mTabLayout.getTabAt(1).select();
        idle();
        assertEquals(1, battery.mViewPager.getCurrentItem());
        // The right tab item must show as selected when the second page is current.
        assertTrue(battery.mTabRightItemView.isSelected());
        await(() -> "477".equals(((TextView) week.mVMainBattery.findViewById(R.id.view_0669)).getText().toString()));
    }
}
