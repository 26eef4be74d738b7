/*
 * Drives the owner's papers screen the way the app reaches it. The helper signs in, opens the
 * car's details, clicks the papers button, and builds EditAuthenticationActivity from the intent
 * the details started for a result. A test then picks a photo through the gallery dialog, waits
 * for the upload's loading dialog to close, edits the name, commits, and waits for the screen to
 * finish. Finally it checks result code 101 and reads the saved car fields back from Backend.
 */
package com.quadevan.carrenting.widget.mycarsource;

import com.quadevan.carrenting.Screens;

import android.content.Intent;
import android.widget.EditText;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.widget.order.Orders;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.quadevan.carrenting.Screens.await;
import static com.quadevan.carrenting.widget.mycarsource.Owner.carField;
import static com.quadevan.carrenting.widget.mycarsource.Owner.click;
import static com.quadevan.carrenting.widget.mycarsource.Owner.gallery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing the owner's papers of a waiting car from its details: a new photo is uploaded when it is
 * picked, and its path is saved with the other fields.
 */
@RunWith(RobolectricTestRunner.class)
public class EditAuthenticationActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** The papers screen of a waiting car, as its details open it. */
    private EditAuthenticationActivity open(String id) {
        Owner.signIn();
        MyCarsourceDetailsActivity details = MyCarsourceDetailsActivityTest.open(id);
        click(details.findViewById(R.id.btn_edit_chezhurengz));
        // Taking the intent the details started, rather than building one, gives the screen
        // exactly the extras the details chose to pass.
        Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(EditAuthenticationActivity.class, intent).setup().get();
    }

    @Test
    public void replacesAPhotoAndTheOwnersName() throws Exception {
        Orders.pictures(1);
        // Audit state and state "2" make a car that is not on the shelf; for such a car the
        // details show the papers button, which is hidden for car 1.
        String id = Owner.seedCar("待审的车", "2", "2");
        final EditAuthenticationActivity edit = open(id);
        // The form opens filled with the owner's name copied from car 1 by seedCar.
        assertEquals("王小明", ((EditText) edit.findViewById(R.id.et_userName)).getText().toString());

        click(edit.findViewById(R.id.iv_baoxian));
        gallery(0);
        // The picked photo is uploaded at once, and awaitLoaded holds until that request's loading
        // dialog has closed.
        Owner.awaitLoaded();
        // The last key of the uploads taken here is expected below as the saved insurance path.
        List<String> uploads = new ArrayList<>(Orders.uploads().keySet());
        ((EditText) edit.findViewById(R.id.et_userName)).setText("王大明");
        click(edit.findViewById(R.id.btn_commit));
        await(edit::isFinishing);

        assertEquals(101, shadowOf(edit).getResultCode());
        assertEquals("王大明", carField(id, "ownerName"));
        assertEquals(uploads.get(uploads.size() - 1), carField(id, "insuranceImg"));
        // A saved upload path starts with "uploadFile/", unlike the seeded paths of car 1.
        assertTrue(((String) carField(id, "insuranceImg")).startsWith("uploadFile/"));
        // The licence photo was not touched, so it keeps the value seedCar copied from car 1.
        assertEquals("ref/licence.png", carField(id, "carLicenceImg"));
    }

    @Test
    public void aPhotoThatCannotBeCompressedIsReported() throws Exception {
        Orders.unwritableCompression();
        EditAuthenticationActivity edit = open(Owner.seedCar("待审的车", "2", "2"));
        click(edit.findViewById(R.id.iv_baoxian));
        gallery(0);
        // The test passes only if the compression error is reported after the single pick.
        Orders.awaitCompressionError();
    }
}
