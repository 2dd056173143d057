/*
 * Opens each service and smart-service screen through the calls the app uses, and checks only that
 * each starts without failing; nothing on the screens is asserted. The two map screens are opened
 * by intent with FROM_SERVER_LIST_KEY set, the rest through fragment and activity methods. The
 * smart service screen is opened only after the home card has its car status.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.content.Intent;

import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.model.SmartOrderListModel;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.fragment.home.CarInfoFragment;
import com.brimetor.ecooter.ui.fragment.home.ServiceInfoFragment;
import com.brimetor.ecooter.util.PayUtil;

import org.junit.Test;

/** The service tab's station maps, repair, FAQ and smart-service screens open from where the app starts them. */
public class ServiceScreensTest extends ScreenTest {
    @Test
    public void serviceScreensOpen() throws Exception {
        MainActivity main = signIn();
        ServiceInfoFragment service = tab(main, 1);
        open(new Intent(app, ServiceMapListActivity.class).putExtra("FROM_SERVER_LIST_KEY", true));
        open(new Intent(app, ServiceGoogleMapListActivity.class).putExtra("FROM_SERVER_LIST_KEY", true));
        RepairActivity repair = via(service::openRepair);
        via(repair::onSubmitSuccess);
        via(service::openFaq);
        via(((ServiceListActivity) via(service::openServiceList))::openSearch);
        CarInfoFragment home = tab(main, 0);
        await(() -> home.carStatus != null);
        SmartServiceActivity smart = via(home::openSmartService);
        via(smart::openOrderList);
        via(smart::openPayWeb);
        // An empty order model is enough to open the pay screen, which then starts the pay result
        // screen.
        SmartServicePayActivity pay = via(() -> smart.openPayActivity(new SmartOrderListModel()));
        via(() -> PayUtil.startPayResult(pay, 1, false));
    }
}
