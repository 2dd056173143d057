/*
 * Checks the data binding for the user-info layout. The layout is inflated through DataBindingUtil
 * and must produce UserInfoBindingImpl. A model is then bound, and its nickname, real name,
 * address and user name must appear in the four edit fields.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInfoBindingImplTest {

    @Test
    public void profileEditsStartWithTheUsersValues() {
        UserInfoModel user = new UserInfoModel();
        user.setNickname("Rider");
        user.setNickRealName("Real Name");
        user.setAddress("Street 1");
        user.setUserName("13800000000");
        ActivityUserInfoBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.activity_userinfo, null, false);
        assertTrue(binding instanceof UserInfoBindingImpl);
        binding.setUserInfo(user);
        // Bindings are applied later on the main thread unless forced, so the field texts would
        // still be empty without this call.
        binding.executePendingBindings();
        assertEquals("Rider", binding.nicknameEdit.getText().toString());
        // The field named companyEdit is expected to show the nickRealName value, not a company
        // name.
        assertEquals("Real Name", binding.companyEdit.getText().toString());
        assertEquals("Street 1", binding.addressEdit.getText().toString());
        assertEquals("13800000000", binding.phoneEdit.getText().toString());
    }
}
