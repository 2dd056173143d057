/*
 * Checks how ResponseParser turns a server JSON reply into a BaseActionResult. A code of "0" means
 * success, with data parsed into the given model class. Any other code gives a failure that keeps
 * the code as a string and msg as the error text. parseResponseWithKey returns one named field
 * from data.
 */
package com.brimetor.ecooter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brimetor.ecooter.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import action.result.BaseActionResult;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    @Test
    public void codeZeroIsSuccessAndTheDataBecomesTheModel() {
        // The code is given as the string "0", and the nested cList array has to be parsed into
        // car entries as well.
        BaseActionResult result = ResponseParser.parseResponse("{\"code\":\"0\",\"msg\":\"ok\",\"data\":"
                + "{\"userId\":7,\"username\":\"rider\",\"access_token\":\"t7\",\"cList\":[{\"car_sn\":\"0A2\",\"isDefault\":1}]}}",
                UserModel.class);
        assertTrue(result.isSuccess());
        UserModel user = (UserModel) result.getResultObject();
        assertEquals(7, user.getUserId());
        assertEquals("t7", user.getAccess_token());
        assertEquals("0A2", user.getCList().get(0).getCar_sn());
    }

    @Test
    public void otherCodesFailWithTheServerMessage() {
        // Here the code is the number 99, yet the result code comes back as the string "99", so
        // both JSON forms are accepted.
        BaseActionResult result = ResponseParser.parseResponse("{\"code\":99,\"msg\":\"token expired\",\"data\":null}", UserModel.class);
        assertFalse(result.isSuccess());
        assertEquals("99", result.getResultCode());
        assertEquals("token expired", result.getErrorString());
        assertNull(result.getResultObject());

        // There is no msg field at all; the value of transferOrderId inside data becomes the
        // result object.
        BaseActionResult keyed = ResponseParser.parseResponseWithKey("{\"code\":\"0\",\"data\":{\"transferOrderId\":\"T1\"}}", "transferOrderId");
        assertEquals("T1", keyed.getResultObject());
    }
}
