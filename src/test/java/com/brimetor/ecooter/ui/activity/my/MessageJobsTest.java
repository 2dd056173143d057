/*
 * Exercises the message list reached through sign-in, the fourth tab and openMessageList: loading,
 * retry after failure, opening, deleting, marking read, and push delivery. JUnit creates a new
 * instance for each test method, so the screen, list and my fields start null every time; they are
 * shared only across helper calls within one test. All tests share one backend whose data changes
 * as they delete and mark messages, which is why the method order is fixed by name. Push handling
 * is tested separately, by passing raw JSON payloads to GTIntentService.deliver.
 */
package com.brimetor.ecooter.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.model.MessageListModel;
import com.brimetor.ecooter.service.ReceiverIntentService;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterMessageListHolder;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragment;
import com.brimetor.ecooter.ui.fragment.my.MessageListFragment;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.igexin.sdk.GTIntentService;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowDialog;

/** Messages: the list, opening one, deleting one or several, marking all read, and a push for the rider. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // one backend for the class: marking all read comes after the others
public class MessageJobsTest extends ScreenTest {
    private MessageListActivity screen;
    private MessageListFragment list;

    private MyInfoFragment my;

    private void openList() throws Exception {
        // Within one test a second openList reuses the same tab instead of signing in again;
        // listAndOpenAMessage depends on this.
        if (my == null) my = tab(signIn(), 3);
        screen = via(my::openMessageList);
        list = (MessageListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_message_list);
        // Waits for the first page. idle() then lays out the rows, because row(i) finds only view
        // holders that are laid out.
        await(() -> list.getItemCount() > 0);
        idle();
    }

    private AdapterMessageListHolder row(int i) {
        // Returns null for positions that are not laid out, so callers idle() before using a row.
        return (AdapterMessageListHolder) list.recyclerView.findViewHolderForAdapterPosition(i);
    }

    private List<MessageListModel> messages() {
        return list.messageAdapter.getData();
    }

    private void confirm() {
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
    }

    /** Waits for the list's reload after an action, then lays out its rows. */
    private void reloaded(int size) throws Exception {
        // Checking loadingMore as well as size makes sure the list is not in the middle of another
        // fetch when the count matches.
        await(() -> messages().size() == size && !list.loadingMore);
        idle();
    }

    @Test
    public void aListThatCannotLoadOffersATapThatLoadsItAgain() throws Exception {
        my = tab(signIn(), 3);
        // The port is kept so the server can be restarted at the address the app already uses.
        int port = server.port();
        server.stop();
        screen = via(my::openMessageList);
        list = (MessageListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_message_list);
        // The error view appears only after the failed load, so the test waits for it before
        // looking it up.
        await(() -> list.getView().findViewById(R.id.error_body_text) != null);
        TextView error = list.getView().findViewById(R.id.error_body_text);
        assertTrue(error.isShown() && error.getText().length() > 0 && list.getItemCount() == 0);
        server.start(port);
        // Tapping the error text starts a new load, and it succeeds now that the server is running
        // again.
        error.performClick();
        await(() -> list.getItemCount() > 0);
        assertFalse(error.isShown());
    }

    @Test
    public void listAndOpenAMessage() throws Exception {
        openList();
        MessageListModel first = messages().get(0);
        assertEquals(first.getMsgTitle(), row(0).tvMsgName.getText().toString());
        // The page opens once the backend has answered the message's details.
        shadowOf(app).clearNextStartedActivities();
        row(0).mVContent.performClick();
        // The message page starts only after the details request returns, so the test waits until
        // an activity has been started.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        MsgInfoActivity info = open(next());
        assertTrue(info.getIntent().getStringExtra("url").endsWith("message?id=" + first.getMsgId()));
        openList();
        // Reopening reloads the list from the backend. The opened message now comes back read,
        // while the next one is still unread.
        assertTrue(messages().get(0).isReaded() && !messages().get(1).isReaded());
    }

    @Test
    public void deleteOneThenSeveral() throws Exception {
        openList();
        int size = messages().size();
        // The id is captured before the delete so its absence can be checked after the reload.
        int gone = messages().get(1).getMsgId();
        row(1).btnDel.performClick();
        confirm();
        reloaded(size - 1);
        for (MessageListModel m : messages()) assertTrue(m.getMsgId() != gone);
        int keep = messages().get(1).getMsgId();
        // Enters selection mode. The message that was at index 1 has keep's neighbours on both
        // sides: deleting index 0 and index 2 brings it to the front, and the size goes from
        // size-1 to size-3.
        screen.onRightClick();
        idle();
        row(0).ivSelectLeft.performClick();
        idle();
        row(2).ivSelectLeft.performClick();
        screen.mBtnDel.performClick();
        confirm();
        reloaded(size - 3);
        assertEquals(keep, messages().get(0).getMsgId());
    }

    @Test
    public void markAllRead() throws Exception {
        openList();
        screen.onRightClick();
        screen.mBtnRead.performClick();
        confirm();
        // Waits on the last item because the read flags change only after the list reloads.
        await(() -> !messages().isEmpty() && messages().get(messages().size() - 1).isReaded());
        for (MessageListModel m : messages()) assertTrue(m.isReaded());
    }

    @Test
    public void pushForTheRiderOnly() throws Exception {
        signIn();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The "502" payload raises no notification, while the "501" payload raises exactly one,
        // titled with its msgTitle.
        GTIntentService.deliver(app, ReceiverIntentService.class, push("502"));
        assertEquals(0, shadowOf(nm).size());
        GTIntentService.deliver(app, ReceiverIntentService.class, push("501"));
        assertEquals(1, shadowOf(nm).size());
        assertEquals("Tyre check", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle());
    }

    private static byte[] push(String userId) {
        // Builds the payload shape the receiver parses: a content object holding userId, msgTitle
        // and msgAbstract, encoded as UTF-8.
        return ("{\"content\":{\"userId\":\"" + userId + "\",\"msgTitle\":\"Tyre check\",\"msgAbstract\":\"Pressure low\"}}").getBytes(StandardCharsets.UTF_8);
    }
}
