/*
 * Stores a rider parsed from a login-style JSON reply through the UserDataUtil singleton and reads
 * it back: login state, id, cars, the default car and a car looked up by id, then moves the
 * default to the other car.
 */
package com.brimetor.ecooter.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.model.UserModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = EApplication.class)
public class UserDataUtilTest {

    @Test
    public void aLoggedInUserAndItsCarsAreStoredAndLoadedBack() {
        // The car with isDefault 1 (c2) is expected as the default, not the one with 2; the
        // numeric userId 12 is expected back as the string "12".
        UserModel user = new Gson().fromJson("{\"userId\":12,\"username\":\"rider\",\"access_token\":\"tok\","
                + "\"cList\":[{\"car_id\":\"c1\",\"car_sn\":\"0A2000001\",\"isDefault\":2},"
                + "{\"car_id\":\"c2\",\"car_sn\":\"0E3000002\",\"isDefault\":1,\"carConfigCode\":3}]}", UserModel.class);
        UserDataUtil store = UserDataUtil.getInstance();
        store.saveOrUpdateUser(user);

        assertTrue(store.isLogin());
        assertEquals("12", store.getUserId());
        assertEquals(2, store.getLoginUser().getCarList().size());
        assertEquals("0E3000002", store.getDefaultCarInfo().getCar_sn());
        assertEquals(3, store.getCarInfoByCarId("c2").getCarConfigCode());

        store.setDefaultCar("c1");
        assertEquals("0A2000001", store.getDefaultCarSn());
    }
}
