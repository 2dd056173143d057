/*
 * Checks paging in DiscoverListPresenter against a local BackendServer. Each test starts a fresh
 * server and points the app at it through a system property, and clears both afterwards. The test
 * logs in through LoginPresenter, refreshes to get page 1 with four items, and then loads page 2,
 * which is empty. The presenter must then record page 2 as loaded. One Activity subclass serves as
 * both views: it records each page and list, or a failure message. A polling helper runs
 * main-looper work until a condition holds or a failure appears.
 */
package app.discover.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import app.presenter.LoginPresenter;
import backend.BackendServer;

import com.brimetor.ecooter.model.DiscoverInfoModel;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.ui.view.discvoer.IDiscoverListView;
import com.brimetor.ecooter.ui.view.login.ILoginView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A paged list presenter reads each page under its list key and reports it with its page number. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverListPresenterPagingTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the server take any free port, and baseUrl then reports the one it actually
        // chose.
        server = new BackendServer().start(0);
        // The app reads this property to find its API server, so it must be set before any
        // presenter sends a request.
        System.setProperty("ecooter.api_base_url", server.baseUrl());
    }

    @After
    public void stopBackend() {
        // Clearing the property first keeps a later test from reaching a stopped server through a
        // leftover URL.
        System.clearProperty("ecooter.api_base_url");
        server.stop();
    }

    @Test
    public void refreshLoadsPageOneAndLoadNextAsksForPageTwo() {
        Views v = Robolectric.buildActivity(Views.class).setup().get();
        LoginPresenter login = new LoginPresenter();
        login.attachView(v);
        // The list requests below run in the session this login opens, and the wait ensures the
        // session exists before the list is asked for.
        login.login("rider.one@example.com", "ride-501", false);
        await(v, () -> v.user != null);

        DiscoverListPresenter presenter = new DiscoverListPresenter();
        presenter.attachView(v);
        presenter.refresh(new HttpParams());
        await(v, () -> v.pages.size() == 1);
        assertEquals(1, (int) v.pages.get(0));
        // Page 1 from the backend holds four items; the class check catches lists that deserialize
        // into the wrong model type.
        assertEquals(4, v.lists.get(0).size());
        assertEquals(DiscoverInfoModel.class, v.lists.get(0).get(0).getClass());

        presenter.loadNextPage(new HttpParams());
        await(v, () -> v.pages.size() == 2);
        assertEquals(2, (int) v.pages.get(1));
        // Page 2 arrives empty but is still reported with its page number, so the view gets the
        // call even when there is nothing to show.
        assertEquals(0, v.lists.get(1).size());
        // loadedPage moves to 2 even though the page was empty.
        assertEquals(2, presenter.loadedPage);
    }

    private static void await(Views v, BooleanSupplier done) {
        // The condition is checked before each round, so a condition that already holds returns at
        // once without idling or sleeping.
        for (int tries = 0; !done.getAsBoolean(); tries++) {
            if (v.failure != null) fail(v.failure);
            // The loop fails at try 751, after about 751 rounds of 20 ms sleep, roughly 15 seconds
            // of waiting.
            if (tries > 750) fail("no answer from the backend");
            // Network answers are handed to the main thread, which Robolectric pauses, so each
            // round runs the queued main-looper work before checking again.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * One Activity serves both views, so that both presenters have a context. The page and list
     * methods record what arrives, error and network callbacks set failure for the polling loop to
     * report, and the rest do nothing.
     */
    public static class Views extends Activity implements ILoginView, IDiscoverListView {
        final List<Integer> pages = new ArrayList<>();
        final List<List<DiscoverInfoModel>> lists = new ArrayList<>();
        /**
         * volatile lets the polling loop see user and failure even when they are written on
         * another thread.
         */
        volatile UserModel user;
        volatile String failure;

        @Override public void showListData(int page, List<DiscoverInfoModel> list) { pages.add(page); lists.add(list); }
        @Override public void loginSuccess(UserModel model) { user = model; }
        @Override public void loginFaile(String message) { failure = "login: " + message; }
        @Override public void showError(int code, String msg, String desc, View.OnClickListener l) { failure = "list: " + msg; }
        @Override public void showNetError(View.OnClickListener listener) { failure = "list: network"; }
        @Override public void hideLoading() { }
        @Override public void showLoading(String text) { }
        @Override public void showEmpty(String txt, View.OnClickListener listener) { }
        @Override public void showEmpty(String txt, View.OnClickListener listener, int imgId) { }
        @Override public void startLoading() { }
        @Override public void endLoading() { }
        @Override public void updateLoadingCurrentProgress(int progress) { }
        @Override public void showProgressLoading(String title) { }
        @Override public void hideAnnularLoading() { }
    }
}
