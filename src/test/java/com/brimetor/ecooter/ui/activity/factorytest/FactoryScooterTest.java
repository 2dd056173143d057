package com.brimetor.ecooter.ui.activity.factorytest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScooterTest;
import com.brimetor.ecooter.ui.activity.ScanBaseActivity;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.ui.activity.login.LoginActivity;
import com.brimetor.ecooter.ui.fragment.dialog.LoginFragment;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.PrefsUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import event.BluetoothEvent;

import java.time.Duration;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import scooter.Scooter;

/** Factory jobs: an SN is bound to the scooter that advertises it, its test screen opens and drives it. */
public class FactoryScooterTest extends ScooterTest {
    private static final String SN = "EC10000001";

    /** The phone's top task, as the screens ask the system for it. */
    private void onTop(Class<?> screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, screen);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void snBindOpensTheTestScreenWhichSetsColours() throws Exception {
        TestLBlueInfoActivity test = open(linked(SN));
        assertEquals(SN, test.getIntent().getStringExtra("car_blue_sn_key"));
        test.mTvLeftBlue.performClick();
        await(() -> "0,0,255".equals(scooter.lights.get("LeftColour")));
        assertEquals(1, scooter.commands.stream().filter(c -> c.contains("LeftColour")).count());
    }

    /** Binds the SN in the L test: the Intent of the test screen, once the scooter is linked. */
    private Intent linked(String sn) throws Exception {
        signIn();
        LoginFragment form = (LoginFragment) ((LoginActivity) open(new Intent(app, LoginActivity.class)))
                .getSupportFragmentManager().findFragmentById(R.id.fragment_login);
        SetTestSNActivity bind = via(() -> form.openSetTestSn(UserDataUtil.getInstance().getAccessToken()));
        onTop(SetTestSNActivity.class);
        scooter = new Scooter(sn, sn, CarModelUtil.calcChecksumHex(sn));
        ((TextView) bind.findViewById(R.id.edtSN)).setText(sn);
        bind.findViewById(R.id.btnLTest).performClick();
        linkSpp("02:4E:43:00:00:01");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return next();
    }

    /** A reply line of the scooter, as the Bluetooth presenter hands it on. */
    private void reply(String line) {
        EventBus.getDefault().post(new BluetoothEvent(1004, line));
    }

    private void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void leavingTheTestScreenEndsItsStatusLoop() throws Exception {
        ActivityController<TestLBlueInfoActivity> screen = Robolectric.buildActivity(TestLBlueInfoActivity.class, linked(SN)).setup();
        TestLBlueInfoActivity test = screen.get();
        reply("N=1,30,1$"); // network and location passed, so the loop only waits in those steps
        reply("G=113.9,22.5,8$");
        screen.pause().stop().destroy();
        int polls = test.cycleCount;
        later(10000);
        assertEquals(polls, test.cycleCount);
    }

    /** Stops the status loop with the title's toggle and lets the replies still under way come in. */
    private void stopLoop(TestLBlueInfoActivity test) throws Exception {
        test.findViewById(R.id.tv_right).performClick();
        for (int i = 0; i < 50; i++) {
            later(200);
            Thread.sleep(10);
        }
    }

    @Test
    public void restartingTheStatusLoopRunsOneChainOfPolls() throws Exception {
        TestLBlueInfoActivity test = open(linked(SN));
        stopLoop(test);
        View toggle = test.findViewById(R.id.tv_right);
        toggle.performClick();
        later(1000);
        toggle.performClick(); // stopped and started again within 2 s
        idle();
        toggle.performClick();
        later(2000);
        assertEquals(0, test.cycleCount); // only the first poll of the last start has run
    }

    @Test
    public void theA1StatusLoopGoesOnAfterTheGyroscopeReply() throws Exception {
        TestLBlueInfoActivity test = open(linked("A110000001"));
        stopLoop(test);
        test.findViewById(R.id.tv_right).performClick();
        later(2000); // the first poll asks for the gyroscope
        reply("Gyr=1,1$");
        later(2000);
        assertEquals(1, test.cycleCount);
    }

    @Test
    public void aFailedSoundSendOnA0dScooterGoesOnToTheNextSound() throws Exception {
        TestLBlueInfoActivity test = open(linked("0D10000001"));
        PrefsUtil.setRwPermissionGranted(app, true); // storage was allowed before
        test.currentSoundType = 4; // the boot-up sound went out last
        EventBus.getDefault().post(new BluetoothEvent(1009, "OK")); // and its transfer failed
        await(() -> scooter.commands.stream().anyMatch(c -> c.contains("filename=PowerOff.mp3")));
    }

    @Test
    public void leavingRightAfterTheNetworkCheckDoesNotCrash() throws Exception {
        ActivityController<TestLBlueInfoActivity> screen = Robolectric.buildActivity(TestLBlueInfoActivity.class, linked(SN)).setup();
        screen.get().mBtnGsm.performClick(); // asks for the APN 200 ms later
        screen.pause().stop().destroy();
        later(200);
    }

    private int receivers(String action) {
        return shadowOf(app).getReceiversForIntent(new Intent(action)).size();
    }

    /** One pass of the phone's discovery, in which the scooters given come into range. */
    private void discoveryPass(BluetoothDevice... inRange) throws Exception {
        await(() -> BluetoothAdapter.getDefaultAdapter().isDiscovering());
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        for (BluetoothDevice d : inRange) app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, d));
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idle();
    }

    @Test
    public void batchCheckListsTheScannedScooterNotInRange() throws Exception {
        signIn();
        LoginFragment form = (LoginFragment) ((LoginActivity) open(new Intent(app, LoginActivity.class)))
                .getSupportFragmentManager().findFragmentById(R.id.fragment_login);
        int started = receivers(BluetoothAdapter.ACTION_DISCOVERY_STARTED), found = receivers(BluetoothDevice.ACTION_FOUND);
        TestBlueSearchListActivity batch = via(form::openBlueSearchList);
        await(() -> receivers(BluetoothAdapter.ACTION_DISCOVERY_STARTED) == started + 2 && receivers(BluetoothDevice.ACTION_FOUND) == found + 1); // on threads of their own
        ScanBaseActivity.lastBackTime = 0; // the double-tap guard is static: no tap yet in this run
        CaptureActivity.setNextScan("EC10000002");
        batch.findViewById(R.id.tv_right).performClick();
        idle();
        Intent asked = shadowOf(batch).getNextStartedActivityForResult().intent;
        Activity capture = start(asked);
        shadowOf(batch).receiveResult(asked, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals(app.getString(R.string.ok_car_sum_text) + 1, batch.mTvCarSum.getText().toString());
        BluetoothDevice near = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("02:4E:43:00:00:01");
        shadowOf(near).setName(SN);
        batch.mBtnOk.performClick();
        // Every second pass lists the scanned scooters not found; the home screen's own receivers, registering on
        // threads of their own, may let the first pass go uncounted, so the test goes on passing a while.
        String oneMissing = app.getString(R.string.error_car_sum_text) + 1;
        for (int pass = 0; pass < 4 && !oneMissing.contentEquals(batch.mTvErrorSum.getText()); pass++) {
            discoveryPass(near);
        }
        assertEquals(app.getString(R.string.test_result_text) + SN, batch.mTvResult.getText().toString());
        assertEquals(oneMissing, batch.mTvErrorSum.getText().toString());
    }
}
