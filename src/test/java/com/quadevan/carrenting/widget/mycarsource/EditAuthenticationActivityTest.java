package com.quadevan.carrenting.widget.mycarsource;

import com.quadevan.carrenting.Screens;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.widget.order.Orders;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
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
        Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(EditAuthenticationActivity.class, intent).setup().get();
    }

    /**
     * The newest picture of the device (photo0.png) is too large to be kept as it is, and a file
     * stands where the compressed pictures go, so it cannot be compressed.
     */
    public static void unwritableCompression() throws Exception {
        Orders.pictures(1);
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo0.png");
        Files.write(photo.toPath(), new byte[200 * 1024]);
        photo.setLastModified(1_800_000_000_000L);
        File upload = new File(Environment.getExternalStorageDirectory(), "upload");
        File[] compressed = upload.listFiles();
        for (int i = 0; compressed != null && i < compressed.length; i++) {
            compressed[i].delete();
        }
        upload.delete();
        upload.createNewFile();
    }

    /** The photos could not be compressed: the user is told so and the loading stops. */
    public static void awaitCompressionError() {
        await(() -> "压缩出错了".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void replacesAPhotoAndTheOwnersName() throws Exception {
        Orders.pictures(1);
        String id = Owner.seedCar("待审的车", "2", "2");
        final EditAuthenticationActivity edit = open(id);
        assertEquals("王小明", ((EditText) edit.findViewById(R.id.et_userName)).getText().toString());

        click(edit.findViewById(R.id.iv_baoxian));
        gallery(0);
        Owner.awaitLoaded();
        List<String> uploads = new ArrayList<>(Orders.uploads().keySet());
        ((EditText) edit.findViewById(R.id.et_userName)).setText("王大明");
        click(edit.findViewById(R.id.btn_commit));
        await(edit::isFinishing);

        assertEquals(101, shadowOf(edit).getResultCode());
        assertEquals("王大明", carField(id, "ownerName"));
        assertEquals(uploads.get(uploads.size() - 1), carField(id, "insuranceImg"));
        assertTrue(((String) carField(id, "insuranceImg")).startsWith("uploadFile/"));
        assertEquals("ref/licence.png", carField(id, "carLicenceImg"));
    }

    @Test
    public void aPhotoThatCannotBeCompressedIsReported() throws Exception {
        unwritableCompression();
        EditAuthenticationActivity edit = open(Owner.seedCar("待审的车", "2", "2"));
        click(edit.findViewById(R.id.iv_baoxian));
        gallery(0);
        awaitCompressionError();
    }
}
