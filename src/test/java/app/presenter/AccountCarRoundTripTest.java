/*
 * Runs the account flow end to end against a local BackendServer: request a code, register, log
 * in, bind a car and fetch the car list. Each step waits until its view callback reports success.
 * Each step needs the state the previous one left behind: the code, the account, and then the
 * session and stored user. A fresh server is started for each test and the app is pointed at it
 * through a system property. The run ends by checking that the stored default car has the bound
 * serial number and the Bluetooth name the backend returns.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import app.presenter.car.CarListPresenter;
import backend.BackendServer;

import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.ui.view.location.IUpdateCarListView;
import com.brimetor.ecooter.ui.view.login.IBindSNView;
import com.brimetor.ecooter.ui.view.login.IGetVerificationCodeView;
import com.brimetor.ecooter.ui.view.login.ILoginView;
import com.brimetor.ecooter.ui.view.login.IRegisterView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's own presenters register, log in, bind a car and list it through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountCarRoundTripTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer().start(0);
        // Presenters read this property to find the API server, so it is set before any presenter
        // runs.
        System.setProperty("ecooter.api_base_url", server.baseUrl());
    }

    @After
    public void stopBackend() {
        // The property is cleared before the server stops, so no later test inherits a URL that
        // points at a dead server.
        System.clearProperty("ecooter.api_base_url");
        server.stop();
    }

    @Test
    public void registerLoginBindCarAndListCars() {
        Views v = Robolectric.buildActivity(Views.class).setup().get();
        String phone = "13900000077";

        GetVerificationCodePresenter code = new GetVerificationCodePresenter();
        code.attachView(v);
        // The second argument, 0, matches the one passed to smsCode below, so registration uses
        // the code issued for this very request.
        code.requestCode(phone, 0);
        await(v, () -> v.codeSent);

        RegisterPresenter register = new RegisterPresenter();
        register.attachView(v);
        // The code is read straight from the server's API object, since the test receives no SMS.
        register.register(phone, server.api().smsCode(phone, 0), "secret-77", "");
        await(v, () -> v.registered);

        LoginPresenter login = new LoginPresenter();
        login.attachView(v);
        login.login(phone, "secret-77", false);
        await(v, () -> v.user != null);
        // A successful login must also store the user locally, and the stored username is the
        // phone number used to register.
        assertEquals(phone, UserDataUtil.getInstance().getLoginUser().getUsername());

        BindSnPresenter bind = new BindSnPresenter();
        bind.attachView(v);
        // Binding runs as the logged-in user, so it must come after the login wait.
        bind.bindCar("EC10000001");
        await(v, () -> v.bound);

        CarListPresenter cars = new CarListPresenter();
        cars.attachView(v);
        // Fetching the car list is what stores the default car locally, and the checks below read
        // that stored copy.
        cars.requestCarList();
        await(v, () -> v.carsUpdated);

        CarInfoModel car = UserDataUtil.getInstance().getDefaultCarInfo();
        assertNotNull(car);
        assertEquals("EC10000001", car.getCar_sn());
        // The Bluetooth name is not sent by the test; it comes from the backend's car record, so
        // this checks that the list data was stored in full.
        assertEquals("ECO-0001", car.getBluetoochName());
    }

    private static void await(Views v, BooleanSupplier done) {
        // The condition is checked before each round, and a failure from any step stops the loop
        // with that step's label.
        for (int tries = 0; !done.getAsBoolean(); tries++) {
            if (v.failure != null) fail(v.failure);
            // The loop fails at try 751, after about 751 rounds of 20 ms sleep, roughly 15 seconds
            // per step.
            if (tries > 750) fail("no answer from the backend");
            // Presenter callbacks are posted to the main looper, which Robolectric holds until it
            // is idled, so each round runs them before checking again.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The presenters' views: an Activity, so that the presenters have a context. */
    public static class Views extends Activity implements IGetVerificationCodeView, IRegisterView, ILoginView, IBindSNView, IUpdateCarListView {
        /**
         * One flag per step, each set by that step's success callback; volatile lets the polling
         * loop see writes made on other threads.
         */
        volatile boolean codeSent, registered, bound, carsUpdated;
        volatile UserModel user;
        /**
         * Only the failure callbacks of the five steps set this, each with a prefix naming the
         * step, while generic error and network callbacks do nothing.
         */
        volatile String failure;

        @Override public void onGetSuccess() { codeSent = true; }
        @Override public void onGetFaile(String message) { failure = "code: " + message; }
        @Override public void onSuccess() { registered = true; }
        @Override public void onFaile(String msg) { failure = "register: " + msg; }
        @Override public void loginSuccess(UserModel model) { user = model; }
        @Override public void loginFaile(String message) { failure = "login: " + message; }
        @Override public void onBindSuccess() { bound = true; }
        @Override public void onBindFaile(String msg, String code) { failure = "bind: " + msg; }
        @Override public void onUpdateCarSuccess() { carsUpdated = true; }
        @Override public void onUpdateCarFaile(String msg, String code) { failure = "car list: " + msg; }
        @Override public void onCarSharedComing() { }
        @Override public void hideLoading() { }
        @Override public void showLoading(String text) { }
        @Override public void showNetError(View.OnClickListener listener) { }
        @Override public void showEmpty(String txt, View.OnClickListener listener) { }
        @Override public void showEmpty(String txt, View.OnClickListener listener, int imgId) { }
        @Override public void startLoading() { }
        @Override public void endLoading() { }
        @Override public void showError(int code, String msg, String desc, View.OnClickListener listener) { }
        @Override public void updateLoadingCurrentProgress(int progress) { }
        @Override public void showProgressLoading(String title) { }
        @Override public void hideAnnularLoading() { }
    }
}
