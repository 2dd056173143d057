/*
 * Drives the sound screens through a signed-in session. Each test reaches the sound list from the
 * car settings or from a music plan slot, finds rows by their shown name and taps their buttons.
 * It then checks the result in the sound database, the files on disk, started services, toasts and
 * dialogs. Every test sets the list field before calling row or download, since both read it.
 * download waits until the database holds the sound for the default car's serial number, so later
 * steps can rely on a saved record.
 */
package com.brimetor.ecooter.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScreenTest;
import com.brimetor.ecooter.greendao.SoundFileDataUtil;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.datamodel.SoundFileModel;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterSoundListHolder;
import com.brimetor.ecooter.ui.fragment.home.CarInfoFragment;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterSmartSettingListItemCenterHolder;
import com.brimetor.ecooter.ui.fragment.my.SmartSettingListFragment;
import com.brimetor.ecooter.ui.fragment.my.SoundListFragment;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.AppFileUtil;

import app.adapter.SoundListAdapter;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sounds: a download (the packed sound unpacked), a preview and a delete; the smart sounds list; a music plan slot's
 * sounds chosen up to the send to the scooter; no network, nothing chosen.
 */
public class SoundJobsTest extends ScreenTest {
    /**
     * The sound list fragment the current test works on; row and download read it, so each test
     * assigns it first.
     */
    private SoundListFragment list;

    /**
     * Signs in and opens the car settings from the first main fragment, cast to the car info home;
     * most tests start from the screen it returns.
     */
    private SettingCarActivity carSetting() throws Exception {
        MainActivity main = signIn();
        return via(((CarInfoFragment) main.fragments.get(0))::openCarSetting);
    }

    /**
     * Waits until a bound view holder shows the given name and returns it; rows not yet bound give
     * null and are skipped, and if several rows match, the last one scanned wins.
     */
    private AdapterSoundListHolder row(String name) throws Exception {
        // A one-element array lets the lambda passed to await store the match.
        AdapterSoundListHolder[] row = new AdapterSoundListHolder[1];
        await(() -> {
            // Runs pending work on each pass so the adapter and its views catch up with loading
            // before the rows are scanned.
            idle();
            for (int i = 0; i < list.recyclerView.getAdapter().getItemCount(); i++) {
                AdapterSoundListHolder h = (AdapterSoundListHolder) list.recyclerView.findViewHolderForAdapterPosition(i);
                if (h != null && name.equals(h.tvName.getText().toString())) row[0] = h;
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Taps the download button; the storage permission's purpose is shown first and the rider goes on. */
    private SoundFileModel download(String name, int fileId) throws Exception {
        row(name).ivDown.performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        // The record is keyed by file id and the default car's serial number, so the wait below
        // ends only once the download is saved for that car.
        String sn = UserDataUtil.getInstance().getDefaultCarSn();
        await(() -> SoundFileDataUtil.getInstance().getSoundByFileId(fileId, sn) != null);
        return SoundFileDataUtil.getInstance().getSoundByFileId(fileId, sn);
    }

    @Test
    public void downloadPlayAndDeleteASound() throws Exception {
        list = ((SoundListActivity) via(carSetting()::openSoundList)).soundListFragment;
        SoundFileModel saved = download("Soft chime", 1);
        // The mp3 path is derived from the saved app path and file id 1; a non-empty file must be
        // there, and the util must also report it valid.
        String mp3 = AppFileUtil.getMp3FlagPath(saved.getFileAppPath(), 1);
        assertTrue(new File(mp3).length() > 0 && AppFileUtil.isSoundFileValid(saved.getFileAppPath(), 1));
        // Clears earlier service starts so the next started service is the one the play tap
        // launches.
        shadowOf(app).clearStartedServices();
        row("Soft chime").ivPlay.performClick();
        idle();
        // Preview is expected to start a service whose SOUND_FILE_PATH_KEY extra is the same mp3
        // path.
        assertEquals(mp3, shadowOf(app).getNextStartedService().getStringExtra("SOUND_FILE_PATH_KEY"));
        // Delete has to be confirmed in a dialog; afterwards both the record and the file must be
        // gone.
        row("Soft chime").mBtnDel.performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        idle();
        assertNull(SoundFileDataUtil.getInstance().getSoundByFileId(1, UserDataUtil.getInstance().getDefaultCarSn()));
        assertFalse(new File(mp3).exists());
    }

    @Test
    public void aDownloadedSoundIsASmartSoundToDelete() throws Exception {
        list = ((SoundListActivity) via(carSetting()::openSoundList)).soundListFragment;
        download("Soft chime", 1);
        SmartSettingListFragment smart = ((SmartSettingActivity) open(new Intent(app, SmartSettingActivity.class))).listFragment;
        // Three items are expected once the downloaded sound is listed, with it at position 1.
        await(() -> smart.listAdapter.getItemCount() == 3);
        // Scrolls to position 1 so its holder is bound; otherwise findViewHolderForAdapterPosition
        // could return null.
        smart.recyclerView.scrollToPosition(1);
        idle();
        AdapterSmartSettingListItemCenterHolder row = (AdapterSmartSettingListItemCenterHolder) smart.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("Soft chime", row.mTvName.getText().toString());
        row.mBtnDel.performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        // Deleting leaves two items and removes the database record for file id 1.
        await(() -> smart.listAdapter.getItemCount() == 2);
        assertNull(SoundFileDataUtil.getInstance().getSoundByFileId(1, UserDataUtil.getInstance().getDefaultCarSn()));
    }

    @Test
    public void noDownloadWithoutNetwork() throws Exception {
        list = ((SoundListActivity) via(carSetting()::openSoundList)).soundListFragment;
        // Waits for the row while still online, so only the download tap meets the missing
        // network.
        row("Soft chime");
        // A null active network makes the connection look absent; the confirmed download should
        // end in the connect-network toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row("Soft chime").ivDown.performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        assertEquals(app.getString(R.string.tips_connect_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNextPageThatFailsWithNoSoundKeptIsAskedForAgain() throws Exception {
        EditMusicPlanActivity plan = via(carSetting()::openMusicPlan);
        list = ((SoundListActivity) via(() -> plan.openSoundList(SoundFileModel.TYPE_BOOT_UP, null, null))).soundListFragment;
        row("Boot fanfare");
        // Stops the server but keeps its port, so the next-page request fails and the server can
        // later restart at the same address.
        int port = server.port();
        server.stop();
        list.loadNextPage();
        // The error dialog shows that the failed page was reported before the server comes back.
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        idle();
        server.start(port);
        // The failed next page must leave currentPage at 1.
        assertEquals(1, list.listPresenter.currentPage);
    }

    @Test
    public void musicPlanSlotChoosesASound() throws Exception {
        // The music plan settings screen is opened by intent only to check that its plan list
        // fragment exists.
        assertNotNull(((MusicPlanSettingActivity) open(new Intent(app, MusicPlanSettingActivity.class))).planListFragment);
        EditMusicPlanActivity plan = via(carSetting()::openMusicPlan);
        // Tapping the boot-up slot opens the sound list titled with the boot-up sound type string.
        SoundListActivity sounds = via(plan.findViewById(R.id.mRvBootUp)::performClick);
        assertEquals(app.getString(R.string.calm_sound_music_type3), sounds.mVTitle.getText().toString());
        list = sounds.soundListFragment;
        // Confirming with nothing chosen gives the no-selection toast.
        sounds.onRightClick();
        assertEquals(app.getString(R.string.sound_no_select), ShadowToast.getTextOfLatestToast());
        download("Boot fanfare", 21);
        // After the download, tapping the row's download button again selects it: selectedPosition
        // must equal the file id, 21, and the slot's file name becomes BootUp.mp3.
        row("Boot fanfare").ivDown.performClick();
        assertEquals(21, ((SoundListAdapter) list.adapter).selectedPosition);
        assertEquals("BootUp.mp3", sounds.soundFileName);
    }
}
