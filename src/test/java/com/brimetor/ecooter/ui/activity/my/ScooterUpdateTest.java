package com.brimetor.ecooter.ui.activity.my;

import static org.junit.Assert.assertEquals;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ScooterTest;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import android.content.Intent;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.CarModelUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import scooter.Scooter;

/** Firmware update over Bluetooth: the car with older MCU and controller firmware is offered the update and takes it. */
public class ScooterUpdateTest extends ScooterTest {
    @Test
    public void mcuUpdateIsSentAndConfirmed() throws Exception {
        signIn("rider.five@example.com", "ride-505");
        CarInfoModel car = UserDataUtil.getInstance().getDefaultCarInfo();
        OtaActivity ota = open(new Intent(app, OtaActivity.class));
        await(() -> ota.carInfoDetail != null);
        // For the update the scooter advertises its SN, and its password is the SN's checksum.
        scooter = new Scooter(car.getCar_sn(), car.getCar_sn(), CarModelUtil.calcChecksumHex(car.getCar_sn()));
        CarVersionUpdateActivity update = via(ota::openCarVersionUpdate);
        linkSpp(car.getBluetoochMac());
        await(() -> scooter.commands.contains("GetNet")); // the status refresh after the password is done
        update.findViewById(R.id.confirmButton).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        await(() -> app.getString(R.string.file_download_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        update.findViewById(R.id.confirmButton).performClick();
        await(() -> app.getString(R.string.update_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(update.carInfo.getMcuNewfileMd5(), scooter.files.get("Mcu.update"));
        assertEquals("3.1.2", update.carInfo.getMcuVersion());
    }
}
