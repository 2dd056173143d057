/*
 * Signs in, shows each main tab, then opens the screens that need extras through the same calls
 * the app makes, and at last opens every manifest activity not yet opened or left out. Each
 * screen's window is measured: `visit` walks the whole view tree from the decor view and picks out
 * the shown views that have click listeners. `reachable` clips each of those views against its
 * ancestors, restarting at scrollers. `labelled` searches the window from the root for a text,
 * hint or picture that overlaps the view. Faults are gathered as strings across all screens and
 * asserted empty once at the end, so a single run reports every fault.
 */
package com.brimetor.ecooter.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.base.ListRefreshFragment;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.ui.activity.location.CarLocationActivity;
import com.brimetor.ecooter.ui.activity.location.DrivingHistoryActivity;
import com.brimetor.ecooter.ui.activity.login.ForgotPwdActivity;
import com.brimetor.ecooter.ui.activity.my.CarInfoDetailActivity;
import com.brimetor.ecooter.ui.activity.my.CarListActivity;
import com.brimetor.ecooter.ui.activity.my.SetTyreActivity;
import com.brimetor.ecooter.ui.activity.my.SettingActivity;
import com.brimetor.ecooter.ui.activity.yiku.YiKuMainActivity;
import com.brimetor.ecooter.ui.fragment.home.CarInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragment;
import com.wz.location.map.view.WZMap;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * On a 360x720dp phone, each view of each screen that has a click listener once the screen is open has a size,
 * can be reached (on the screen, or in a scroller's content) and shows a word or picture.
 */
@Config(qualifiers = "w360dp-h720dp")
public class TapTargetsTest extends ScreenTest {
    /** The pay screens that close at once and the stand-ins' screens. */
    private static final Set<String> LEFT_OUT = new HashSet<>(Arrays.asList("PayActivity", "WXPayEntryActivity",
            "CaptureActivity", "ImageGridActivity", "ImagePreviewDelActivity"));
    /**
     * View ids of the title bar's right slots, checked by `leftAsIs` together with empty text and
     * no background.
     */
    private static final Set<Integer> TITLE_RIGHT = new HashSet<>(Arrays.asList(R.id.tv_right, R.id.tv_right_L, R.id.tv_right_l));
    /**
     * Simple class names added by the `open` override, used by the manifest loop to skip screens
     * already measured.
     */
    private final Set<String> opened = new HashSet<>();
    /**
     * One line per fault, in the form "Screen viewName: reason", joined at the end.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyScreenShowsItsTapTargets() throws Exception {
        MainActivity main = signIn();
        CarInfoFragment home = (CarInfoFragment) main.fragments.get(0);
        // The home tab is measured only after the car status has arrived, so its views hold their
        // data.
        await(() -> home.carStatus != null);
        MyInfoFragment my = tab(main, 3);
        ListRefreshFragment<?> cars = (ListRefreshFragment<?>) my.getChildFragmentManager().findFragmentById(R.id.car_list_ext_fragment);
        // The My tab's embedded car list must have rows before measuring, or its row views would
        // not exist yet.
        await(() -> !cars.getData().isEmpty());
        // Each tab is selected before it is measured, because views of a hidden tab fail `isShown`
        // and are skipped.
        for (int i = 3; i >= 0; i--) {
            tab(main, i);
            measure(main);
        }
        // The screens that need extras, opened as the app opens them.
        tab(main, 3);
        CarListActivity list = via(my::openCarList);
        await(() -> !list.carListFragment.getData().isEmpty());
        // The detail screen is opened for the first car of the list, as the list's own row handler
        // would open it.
        CarInfoDetailActivity detail = via(() -> list.carListFragment.openCarDetail(list.carListFragment.getData().get(0)));
        await(() -> detail.carModel != null);
        measure(detail);
        detailScreens(detail);
        // The tyre screen is opened with `has_tyre_key` set to true, one of the extras this screen
        // reads.
        open(new Intent(app, SetTyreActivity.class).putExtra("has_tyre_key", true));
        // The forgot-password screen is opened first, and its `gotoSetNewPwd` then opens the next
        // step of that flow.
        via(((ForgotPwdActivity) open(new Intent(app, ForgotPwdActivity.class)))::gotoSetNewPwd);
        // Chain as in the app: home opens car location, and car location opens the driving
        // history.
        DrivingHistoryActivity history = via(((CarLocationActivity) via(home::openCarLocation))::openDrivingHistory);
        await(() -> !history.historyFragment.getData().isEmpty());
        // `idle` lets the list lay out its rows before they are measured.
        idle();
        measure(history);
        // The first trip row's click opens its track screen under the area setting in force at
        // that point.
        via(() -> history.historyFragment.onItemClick(null, new View(app), 0, 0));
        // The area setting is switched to `lv_hk` and saved with `tv_right`, so the repeated row
        // click below opens the track screen for that area.
        Activity area = via(((SettingActivity) via(my::openSetting))::openAreaSetting);
        area.findViewById(R.id.lv_hk).performClick();
        area.findViewById(R.id.tv_right).performClick();
        via(() -> history.historyFragment.onItemClick(null, new View(app), 0, 0));
        YiKuMainActivity yiku = open(new Intent(app, YiKuMainActivity.class));
        // Bottom-bar tabs 1 to 4 are clicked in turn; tab 0 was already measured when `open`
        // returned the screen.
        for (int i = 1; i < 5; i++) {
            yiku.homeTitleFragment.bottomNavigationBar.tabContainer.getChildAt(i).performClick();
            idle();
            measure(yiku);
        }
        // Every other screen of the manifest opens from its plain Intent.
        for (ActivityInfo screen : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Short name after the last dot, comparable with `getSimpleName` in `opened` and with
            // the names in `LEFT_OUT`.
            String name = screen.name.substring(screen.name.lastIndexOf('.') + 1);
            if (!opened.contains(name) && !LEFT_OUT.contains(name)) {
                open(new Intent().setClassName(app, screen.name));
            }
        }
        // Comparing with the empty string puts the full fault list into the failure message.
        assertEquals("", String.join("\n", faults));
    }

    @Override
    protected <T extends Activity> T open(Intent intent) throws Exception {
        T screen = super.open(intent);
        // The name is recorded before measuring, so the manifest loop later skips this screen.
        opened.add(screen.getClass().getSimpleName());
        measure(screen);
        return screen;
    }

    private void measure(Activity screen) {
        // The decor view serves both as the start of the walk and as the root that `labelled`
        // searches.
        View root = screen.getWindow().getDecorView();
        visit(screen, root, root);
    }

    private void visit(Activity screen, View root, View v) {
        if (v.hasOnClickListeners() && v.isShown() && !leftAsIs(v)) {
            // The fault names the view by its resource entry name when it has a positive id,
            // otherwise by its class name, e.g. "SettingActivity tv_right".
            String name = screen.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName());
            if (!reachable(v)) {
                faults.add(name + ": no size or out of reach");
            } else if (!labelled(root, area(v))) {
                faults.add(name + ": no word or picture");
            }
        }
        // The walk goes on into the children even of a view that was just checked or flagged.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                visit(screen, root, ((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /**
     * Left as the code has them: the title bar's right slots, empty until a screen gives them its action's word or
     * picture; the map, which the map stand-in does not draw; the mileage chart's padding columns, whose contents
     * the chart's adapter hides.
     */
    private static boolean leftAsIs(View v) {
        // `findViewById` also matches `v` itself, so the chart's `tv_x` text or any ancestor
        // holding it is found.
        View chartX = v.findViewById(R.id.tv_x);
        // `&&` binds tighter than `||`: there are three alternatives. They are an empty,
        // backgroundless title slot, a `WZMap`, or a view holding an invisible `tv_x`. The cast to
        // `TextView` runs only when the id is a title slot.
        return TITLE_RIGHT.contains(v.getId()) && ((TextView) v).length() == 0 && v.getBackground() == null || v instanceof WZMap
                || chartX != null && chartX.getVisibility() == View.INVISIBLE;
    }

    /** Has a size and keeps some of it within each ancestor up to the screen; a scroller's content is reached by scrolling it. */
    private static boolean reachable(View v) {
        // The rectangle starts in the view's own coordinates.
        Rect rect = new Rect(0, 0, v.getWidth(), v.getHeight());
        // The loop climbs until the rectangle is empty or the parent is no longer a `ViewGroup`,
        // which is the case at the top of the window.
        for (View p = v; !rect.isEmpty() && p.getParent() instanceof ViewGroup; p = (View) p.getParent()) {
            ViewGroup parent = (ViewGroup) p.getParent();
            // Moves the rectangle into the parent's coordinates, minus the parent's scroll, e.g.
            // top 50 in a parent scrolled by 30 lands at 20.
            rect.offset(p.getLeft() - parent.getScrollX(), p.getTop() - parent.getScrollY());
            if (parent instanceof ScrollView || parent instanceof NestedScrollView || parent instanceof HorizontalScrollView || parent instanceof AbsListView
                    || parent instanceof RecyclerView || parent instanceof ViewPager || parent instanceof SwipeMenuLayout) {
                // Content of a scroller, list, pager or swipe layout can be brought into view, so
                // the rectangle becomes the scroller's own bounds. For example, a row at y=2000 in
                // a 720-high `ScrollView` becomes 0,0,width,720, and clipping goes on from there.
                rect.set(0, 0, parent.getWidth(), parent.getHeight());
            } else if (!rect.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                return false;
            }
        }
        // A zero-width or zero-height view never enters the loop and ends up here as unreachable.
        return !rect.isEmpty();
    }

    /** Where the view lies in its window, scrolled out of sight or not. */
    private static Rect area(View v) {
        int[] at = new int[2];
        // The window location includes the ancestors' scroll offsets, so a scrolled-out row still
        // gets an area to match labels against.
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** A shown text, hint or picture lies within the area (the view's own, one inside it, or one under it). */
    private static boolean labelled(View v, Rect area) {
        // Hidden or zero-size views cannot carry a label, and returning here also prunes their
        // subtrees.
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            return false;
        }
        // `Rect.intersects` needs real overlap, so views that only touch edges do not count. A
        // group outside the area is still searched, because its children may extend past its
        // bounds.
        if (!Rect.intersects(area(v), area)) {
            return v instanceof ViewGroup && children(v, area);
        }
        // A compound button always counts. So does a non-group whose background is something other
        // than a plain colour fill, which is taken as a picture.
        if (v instanceof CompoundButton || v.getBackground() != null && !(v.getBackground() instanceof ColorDrawable) && !(v instanceof ViewGroup)) {
            return true;
        }
        if (v instanceof TextView) {
            TextView text = (TextView) v;
            // Whitespace-only text does not count; a non-empty hint or any compound drawable,
            // relative or absolute, does.
            return text.getText().toString().trim().length() > 0 || text.getHint() != null && text.getHint().length() > 0
                    || Arrays.stream(text.getCompoundDrawablesRelative()).anyMatch(d -> d != null) || Arrays.stream(text.getCompoundDrawables()).anyMatch(d -> d != null);
        }
        if (v instanceof ImageView) {
            return ((ImageView) v).getDrawable() != null;
        }
        // A group counts only through its children. A plain `View` has nothing to show, while any
        // subclass is taken as drawing something of its own.
        return v instanceof ViewGroup ? children(v, area) : v.getClass() != View.class;
    }

    private static boolean children(View v, Rect area) {
        // Depth-first over the children, stopping at the first labelled one.
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (labelled(((ViewGroup) v).getChildAt(i), area)) {
                return true;
            }
        }
        return false;
    }
}
