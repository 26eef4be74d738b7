/*
 * Opens the contact screen without signing in and waits for the phone number to load. It then
 * checks the title, phone and mailbox. Calling must go through a confirm dialog that shows the
 * number before a dial intent starts, and the wechat button must show a dialog holding the code
 * image.
 */
package com.quadevan.carrenting.widget.personal;

import com.quadevan.carrenting.Screens;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactusActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsContactsCallsAfterConfirmingAndShowsTheWechatCode() throws Exception {
        final ContactusActivity activity = Robolectric.buildActivity(ContactusActivity.class).setup().get();
        final TextView tel = activity.findViewById(R.id.tv_tel);
        // Polls until the phone field has text before the contact fields are checked.
        Screens.await(() -> tel.length() > 0);
        assertEquals("联系我们", ((TextView) activity.findViewById(R.id.tv_base_title)).getText().toString());
        assertEquals("+1 212 555 0100", tel.getText().toString());
        assertEquals("service@example.com", ((TextView) activity.findViewById(R.id.tv_mailbox)).getText().toString());

        Screens.click(activity.findViewById(R.id.btn_call));
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("+1 212 555 0100", shadowOf(call).getMessage().toString());
        // Only the positive button starts the dial; the number goes into the tel: URI exactly as
        // shown, spaces included.
        Screens.click(call.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1 212 555 0100", dial.getData().toString());

        Screens.click(activity.findViewById(R.id.btn_wxqcode));
        AlertDialog code = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(code.isShowing());
        // The code dialog's own window, not the activity, must hold the iv_qcode view.
        assertNotNull((ImageView) code.getWindow().findViewById(R.id.iv_qcode));
    }
}
