/*
 * Opens the description-and-photos editor from a car whose details list four uploaded photos; two
 * pictures are made available to the gallery. One test deletes the first photo, adds a picture in
 * each of two gallery rounds, edits the remarks, commits, and reads the comma-joined "carImgs"
 * back from Backend. The other commits the four photos unchanged and expects the 5-9 photo toast,
 * with the screen left open.
 */
package com.quadevan.carrenting.widget.mycarsource;

import com.quadevan.carrenting.Screens;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.CarDetailsEntity;
import com.quadevan.carrenting.widget.order.Orders;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.quadevan.carrenting.Screens.await;
import static com.quadevan.carrenting.widget.mycarsource.Owner.carField;
import static com.quadevan.carrenting.widget.mycarsource.Owner.click;
import static com.quadevan.carrenting.widget.mycarsource.Owner.gallery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing my car's description and photos from its details: a deleted photo goes, the photos of
 * every gallery pick are uploaded, and between 5 and 9 photos must stay.
 */
@RunWith(RobolectricTestRunner.class)
public class EditdescribeActivityTest {
    @Rule
    public Backend backend = new Backend();

    private EditdescribeActivity open() throws Exception {
        Orders.pictures(2);
        Owner.signIn();
        String id = Owner.seedCar("换图的车", "1", "1");
        synchronized (Backend.lock()) {
            // Four seeded photos, one short of the minimum of five, so an unchanged commit is
            // refused.
            Backend.find("cars", id).put("carImgs", "uploadFile/1_a.png,uploadFile/2_b.png,uploadFile/3_c.png,uploadFile/4_d.png");
        }
        MyCarsourceDetailsActivity details = MyCarsourceDetailsActivityTest.open(id);
        click(details.findViewById(R.id.btn_edit_describe));
        Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(EditdescribeActivity.class, intent).setup().get();
    }

    @Test
    public void replacesPhotosAndDescription() throws Exception {
        final EditdescribeActivity edit = open();
        GridView photos = edit.findViewById(R.id.gv_other_img);
        // Clicking the delete button of cell 0 removes the first seeded photo, leaving three.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.btn_del).performClick();
        for (int batch = 0; batch < 2; batch++) {
            // The last cell of the grid opens the gallery; gallery(batch) then picks picture 0 in
            // the first round and picture 1 in the second.
            photos.performItemClick(null, photos.getAdapter().getCount() - 1, 0);
            gallery(batch);
        }
        // Three kept plus two picked makes five photos; the sixth adapter item is the trailing
        // cell that opens the gallery.
        assertEquals(6, photos.getAdapter().getCount());
        ((EditText) edit.findViewById(R.id.et_input_remarks)).setText("换了新照片。");
        click(edit.findViewById(R.id.btn_commit));
        await(edit::isFinishing);

        assertEquals(101, shadowOf(edit).getResultCode());
        // The car id is read back from the "data" extra that the details put into the intent.
        String id = ((CarDetailsEntity) edit.getIntent().getSerializableExtra("data")).getId();
        // The photos are stored as one comma-joined string: the five kept, without the deleted
        // one.
        List<String> imgs = Arrays.asList(((String) carField(id, "carImgs")).split(","));
        assertEquals(5, imgs.size());
        assertFalse(imgs.contains("uploadFile/1_a.png"));
        assertTrue(imgs.contains("uploadFile/4_d.png"));
        assertEquals("换了新照片。", carField(id, "remarks"));
    }

    @Test
    public void fewerThanFivePhotosAreRefused() throws Exception {
        EditdescribeActivity edit = open();
        click(edit.findViewById(R.id.btn_commit));
        // Four photos is below the 5-9 range, so the toast is shown and nothing is saved.
        assertEquals("请上传5-9张图片!", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }
}
