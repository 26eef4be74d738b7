/*
 * Checks that the nickname screen opens with the name from its "name" extra already in the input
 * and the cursor after its last character. It then checks that committing a new name shows the
 * success toast and stores that name in two places: the "u_name" shared preference and the
 * nickname field of the user's row in the users table.
 */
package com.quadevan.carrenting.widget.personal;

import com.quadevan.carrenting.Screens;

import android.content.Intent;
import android.widget.EditText;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UpdataNicknameActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void changesTheNicknameGivenByThePersonalInfoScreen() throws Exception {
        String id = Backend.signIn("renter@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdataNicknameActivity.class).putExtra("name", "renter");
        final UpdataNicknameActivity activity = Robolectric.buildActivity(UpdataNicknameActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.et_input);
        assertEquals("renter", input.getText().toString());
        // 6 is the length of "renter", so the selection sits at the end of the prefilled text.
        assertEquals(6, input.getSelectionStart());

        input.setText("小王");
        Screens.click(activity.findViewById(R.id.btn_commit));
        // The preference and backend reads below run only after the screen has begun finishing.
        Screens.await(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小王", SharedPreferencesUtils.getParam("u_name", ""));
        assertEquals("小王", Backend.find("users", id).get("nickname"));
    }
}
