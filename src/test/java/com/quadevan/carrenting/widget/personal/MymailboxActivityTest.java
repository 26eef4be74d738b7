/*
 * Signs in a renter and types an address on the mailbox screen. A valid address must be saved to
 * the u_mail preference and to the stored user, and the screen then finishes with a success toast.
 * An address without @ must be refused at once, and the screen stays open.
 */
package com.quadevan.carrenting.widget.personal;

import com.quadevan.carrenting.Screens;

import android.widget.EditText;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MymailboxActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void savesTheMailboxAndGoesBack() throws Exception {
        String id = Backend.signIn("renter@example.com");
        final MymailboxActivity activity = Robolectric.buildActivity(MymailboxActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_input_emali)).setText("box@example.org");
        Screens.click(activity.findViewById(R.id.btn_commit));
        // Polls until the screen is finishing; the toast, the preference and the stored mail are
        // checked only after that.
        Screens.await(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("box@example.org", SharedPreferencesUtils.getParam("u_mail", ""));
        assertEquals("box@example.org", Backend.find("users", id).get("mail"));
    }

    @Test
    public void refusesAnAddressThatIsNoMailbox() {
        Backend.signIn("renter@example.com");
        MymailboxActivity activity = Robolectric.buildActivity(MymailboxActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_input_emali)).setText("box.example.org");
        Screens.click(activity.findViewById(R.id.btn_commit));
        // Checked right after the click with no wait, and the screen must not be finishing.
        assertEquals("请输入合法邮箱！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
