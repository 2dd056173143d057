/*
 * Signs in and opens the login form, which opens the SN-setting screen with the access token and
 * then the batch Bluetooth search list. Each of the four Bluetooth test screens is then opened
 * directly. Their SN, Bluetooth name, MAC and command password come from the default car, and
 * `is_generate_key` is true.
 */
package com.brimetor.ecooter.ui.activity.factorytest;

import android.content.Intent;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.ui.activity.login.LoginActivity;
import com.brimetor.ecooter.ui.fragment.dialog.LoginFragment;

import org.junit.Test;

/** The factory screens open from the login form, and with the extras the home screens and the SN screen give them. */
public class FactoryTestScreensTest extends ScreenTest {
    @Test
    public void factoryScreensOpen() throws Exception {
        signIn();
        // The signed-in account's default car provides the extras that the home screens would
        // otherwise pass.
        CarInfoModel car = UserDataUtil.getInstance().getDefaultCarInfo();
        LoginFragment form = (LoginFragment) ((LoginActivity) open(new Intent(app, LoginActivity.class)))
                .getSupportFragmentManager().findFragmentById(R.id.fragment_login);
        via(() -> form.openSetTestSn(UserDataUtil.getInstance().getAccessToken()));
        via(form::openBlueSearchList);
        // Every screen gets the same set of extras, taken from the default car.
        for (Class<?> screen : new Class<?>[] {TestLBlueInfoActivity.class, TestPlusBlueInfoActivity.class, TestBlueInfoActivity.class, TestSelfBlueInfoActivity.class}) {
            open(new Intent(app, screen).putExtra("car_blue_sn_key", car.getCar_sn()).putExtra("car_blue_name_key", car.getBluetoochName())
                    .putExtra("car_blue_mac_key", car.getBluetoochMac()).putExtra("is_generate_key", true).putExtra("car_blue_pwd_key", car.getBluetoochCommandPwd()));
        }
    }
}
