/*
 * Tests the Me tab's location logo picker and feedback form. They use the ScreenTest helpers
 * (signIn, tab, via, await, idle) to open screens and wait for them. pick opens the logo screen on
 * first use and then reuses it, because JUnit builds a fresh test object for each test. It waits
 * for the four icons, clicks the one at the given position, confirms, and waits for a toast. The
 * tests then check that toast and the stored icon. feedback opens the form with the given title
 * and fixed content for the submit tests.
 */
package com.brimetor.ecooter.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.ui.fragment.home.MyInfoFragment;
import com.brimetor.ecooter.util.PrefsUtil;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The location logo and feedback from the Me tab. */
public class MyJobsTest extends ScreenTest {
    /**
     * Null until pick first runs in a test, then kept so assertions can read the same screen's
     * list fragment.
     */
    private LocationLogoActivity logos;

    private void pick(int icon) throws Exception {
        // Tab index 3 is cast to MyInfoFragment, whose openLocationLogo starts the screen returned
        // by via.
        if (logos == null) logos = via(((MyInfoFragment) tab(signIn(), 3))::openLocationLogo);
        // Positions 0 to 3 must exist before clicking, so pick(3) targets the last icon.
        await(() -> logos.listFragment.adapter.getItemCount() == 4);
        // Lets the RecyclerView lay out its rows; without it findViewHolderForAdapterPosition can
        // return null.
        idle();
        logos.listFragment.recyclerView.findViewHolderForAdapterPosition(icon).itemView.performClick();
        logos.onRightClick();
        // Waits for any toast. Its text is checked by the caller, because an unlocked and a locked
        // icon give different messages.
        await(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void chooseAnUnlockedLogo() throws Exception {
        pick(0);
        assertEquals(app.getString(R.string.common_change_success), ShadowToast.getTextOfLatestToast());
        assertEquals(logos.listFragment.getIconImage(), PrefsUtil.getIconLocation(app));
    }

    @Test
    public void aLockedLogoIsRefused() throws Exception {
        pick(3);
        assertEquals("Ride 500 km to unlock this icon", ShadowToast.getTextOfLatestToast());
        // A refused icon must leave the stored location icon unchanged.
        assertFalse(logos.listFragment.getIconImage().equals(PrefsUtil.getIconLocation(app)));
    }

    private FeedbackActivity feedback(String title) throws Exception {
        FeedbackActivity feedback = via(((MyInfoFragment) tab(signIn(), 3))::openFeedback);
        feedback.mEdtTitle.setText(title);
        feedback.mEdtContent.setText("The rear light flickers");
        return feedback;
    }

    @Test
    public void sendFeedback() throws Exception {
        // An empty title first makes submit show the feedback-type hint instead of sending.
        FeedbackActivity feedback = feedback("");
        feedback.findViewById(R.id.btn_submit_feedback).performClick();
        assertEquals(app.getString(R.string.hint_tip_feedback_type), ShadowToast.getTextOfLatestToast());
        feedback.mEdtTitle.setText("Light");
        feedback.findViewById(R.id.btn_submit_feedback).performClick();
        await(feedback::isFinishing);
        assertEquals(app.getString(R.string.feedback_msg_submit_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyPictureSlotIsSkipped() throws Exception {
        FeedbackActivity feedback = feedback("Light");
        // Calls the presenter directly with one null picture entry; the test passes only if the
        // screen still finishes.
        feedback.presenter.submitFeedback("Light", "The rear light flickers", 1, new ArrayList<ImageItem>(Arrays.asList((ImageItem) null)));
        await(feedback::isFinishing);
    }
}
