/*
 * Exercises paying for the smart service. renewalOrder signs in, waits for the home card's car
 * status, opens the smart service screen, taps renew and then opens the pay screen the app starts
 * for the new order. tapPay confirms the dialog's pay button. alipay picks Alipay, optionally sets
 * the next payment's answer, starts the launched pay activity and waits for it to finish. Results
 * are checked on screens, toasts and started activities, and against the backend's order list read
 * through ServiceJobsTest.backend.
 */
package com.brimetor.ecooter.ui.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.ui.fragment.home.CarInfoFragment;
import com.brimetor.ecooter.ui.fragment.service.SmartOrderListFragment;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Smart service: the home card's renewal order, paying it (WeChat is not installed; Alipay stays unpaid
 * unless the test answers the payment), the order list (pay, cancel) and the H5 pay page.
 */
public class PayJobsTest extends ScreenTest {
    /**
     * Set by smartService and reused by tests that return to the smart service screen after the
     * pay screen has opened.
     */
    private SmartServiceActivity smart;

    private SmartServiceActivity smartService() throws Exception {
        CarInfoFragment home = tab(signIn(), 0);
        // The smart service screen is opened only after the home card has its car status.
        await(() -> home.carStatus != null);
        return smart = via(home::openSmartService);
    }

    /** Renew on the smart-service screen: the backend's new order opens on the pay screen. */
    private SmartServicePayActivity renewalOrder() throws Exception {
        smartService();
        // Clearing first makes the wait below end on the activity the renew tap starts, not an
        // earlier one.
        shadowOf(app).clearNextStartedActivities();
        smart.findViewById(R.id.btn_ok).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return open(next());
    }

    @Test
    public void smartServiceCardRenewalCreatesTheOrder() throws Exception {
        SmartServicePayActivity pay = renewalOrder();
        assertEquals("Smart service, one year", ((TextView) pay.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) pay.findViewById(R.id.tv_price)).getText().toString().endsWith("49.00"));
        // The new order is kept at status "2", which an unpaid Alipay attempt also leaves
        // unchanged.
        assertEquals("2", order(pay.order.getOrderId()).get("status").getAsString());
    }

    @Test
    public void weChatPayAsksForWeChat() throws Exception {
        SmartServicePayActivity pay = renewalOrder();
        shadowOf(app).clearNextStartedActivities();
        // No method is picked, so the screen's default is paid; the not-installed toast is
        // expected, with no started activity.
        tapPay(pay);
        assertEquals(app.getString(R.string.error_wechat_not_install), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void alipayUnpaidClosesWithoutAResult() throws Exception {
        SmartServicePayActivity pay = renewalOrder();
        // A null status leaves the payment unanswered: no result screen, the pay screen stays open
        // and the order stays at status "2".
        alipay(pay, null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        assertEquals("2", order(pay.order.getOrderId()).get("status").getAsString());
    }

    @Test
    public void alipayPaidShowsSuccessAndClosesThePayScreen() throws Exception {
        SmartServicePayActivity pay = renewalOrder();
        // Status 9000 is expected to give a result screen with payOk set; its OK button also
        // closes the pay screen.
        alipay(pay, "9000");
        SmartServicePayResultActivity result = open(next());
        assertTrue(result.payOk);
        assertTrue(result.mBtnOk.isShown());
        result.mBtnOk.performClick();
        idle();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void alipayFailureOffersToPayAgain() throws Exception {
        SmartServicePayActivity pay = renewalOrder();
        // With 4000 the result reports failure and shows pay again instead of OK.
        alipay(pay, "4000");
        SmartServicePayResultActivity result = open(next());
        assertFalse(result.payOk);
        assertTrue(result.mBtnAgain.isShown());
        assertFalse(result.mBtnOk.isShown());
    }

    @Test
    public void orderListPaysAndCancelsAnOrder() throws Exception {
        String orderId = renewalOrder().order.getOrderId();
        // The order list opens from the right title button of the smart service screen kept in the
        // smart field.
        SmartOrderListActivity list = via(() -> smart.findViewById(R.id.tv_right).performClick());
        SmartOrderListFragment orders = (SmartOrderListFragment) list.getSupportFragmentManager().findFragmentById(R.id.f_order_list);
        await(() -> orders.adapter.getItemCount() > 0);
        // The order just created is expected at the top of the list.
        assertEquals(orderId, orders.adapter.getItem(0).getOrderId());
        // The first row's view is kept: its pay button opens the pay screen for that order, and
        // its cancel button then removes the same order.
        View row = orders.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        SmartServicePayActivity pay = via(() -> row.findViewById(R.id.tv_pay).performClick());
        assertEquals(orderId, pay.order.getOrderId());
        int count = orders.adapter.getItemCount();
        row.findViewById(R.id.tv_cancel).performClick();
        // Cancelling shrinks the list by one, and the order vanishes from the backend's list, so
        // order returns null.
        await(() -> orders.adapter.getItemCount() == count - 1);
        assertNull(order(orderId));
    }

    @Test
    public void h5PayLoadsThePayPage() throws Exception {
        PayWebActivity web = via(smartService()::openPayWeb);
        // Waits until the web view last loaded mobile/sim_pay under the server's base URL, then
        // checks the error layout is hidden.
        await(() -> (server.baseUrl() + "mobile/sim_pay").equals(shadowOf(web.webView).getLastLoadedUrl()));
        assertEquals(View.GONE, web.errorLayout.getVisibility());
    }

    /** Alipay chosen and paid; the payment answers status (null: the stand-in's own, not paid). */
    private void alipay(SmartServicePayActivity pay, String status) throws Exception {
        pay.findViewById(R.id.rl_ali).performClick();
        // The answer is set before the pay tap so it applies to the payment that tap starts.
        if (status != null) PayTask.answerNextPayment(status);
        // Cleared so the wait ends on the pay activity the tap launches.
        shadowOf(app).clearNextStartedActivities();
        tapPay(pay);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The launched PayActivity is started from its intent, and the helper waits for it to
        // finish; idle then lets its outcome reach the pay screen.
        PayActivity alipay = start(shadowOf(app).getNextStartedActivity());
        await(alipay::isFinishing);
        idle();
    }

    /** The pay button, then the confirm dialog's button labelled pay. */
    private void tapPay(SmartServicePayActivity pay) {
        pay.findViewById(R.id.btn_ok).performClick();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        String label = app.getString(R.string.text_pay);
        // The pay label may sit on either dialog button, so the one carrying it is picked and its
        // label checked before the click.
        Button button = label.contentEquals(dialog.confirmButton.getText()) ? dialog.confirmButton : dialog.cancelButton;
        assertEquals(label, button.getText().toString());
        button.performClick();
        idle();
    }

    /** The rider's order as the backend stand-in keeps it, or null. */
    private static com.google.gson.JsonObject order(String orderId) {
        // Scans the payList answer for the order id; null means the order is no longer listed, as
        // after cancelling.
        for (JsonElement e : ServiceJobsTest.backend("Pay/payList").getAsJsonArray("orderList")) {
            if (e.getAsJsonObject().get("orderId").getAsString().equals(orderId)) return e.getAsJsonObject();
        }
        return null;
    }
}
