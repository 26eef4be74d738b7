/*
 * Drives the pick-up condition screen through Robolectric. Each test signs the renter in, creates
 * an order in state "2" with seven device pictures, and opens CarconditionActivity for that order.
 * The five fixed photo slots are filled in slot order: the test taps a slot and picks a picture
 * from the dialog it shows. Extra pictures go through the multi-choice picker of the grid. Results
 * are read back from the Backend tables under Backend.lock(), so each assertion sees a settled
 * record.
 */
package com.quadevan.carrenting.widget.order;

import com.quadevan.carrenting.Screens;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.common.myapplibrary.selectimage.ImageItem;
import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The renter picks up the car and records its condition. */
@RunWith(RobolectricTestRunner.class)
public class CarconditionActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Slot views in the order the screen requires them; photograph(k) fills the first k, and the
     * photo columns checked after commit follow the same order.
     */
    private static final int[] SLOTS = {R.id.layout_dashboard, R.id.layout_front, R.id.layout_after, R.id.layout_left,
            R.id.layout_right};

    private String orderId;
    private CarconditionActivity activity;

    @Before
    public void setUp() throws Exception {
        Orders.signIn();
        orderId = Orders.order("2");
        // pictures(7) gives photo0.png the newest modification time, so the picker lists it first
        // and dialog item k is photok.png.
        Orders.pictures(7);
        Intent intent = new Intent().putExtra("form", "取车").putExtra("id", orderId);
        activity = Robolectric.buildActivity(CarconditionActivity.class, intent).setup().get();
    }

    /**
     * Taps slot k and picks dialog item k, so slot k holds photok.png; with 3, the dashboard,
     * front and rear slots are filled and the left slot is the first empty one.
     */
    private void photograph(int slots) {
        for (int k = 0; k < slots; k++) {
            Orders.click(activity.findViewById(SLOTS[k]));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(k);
        }
    }

    @Test
    public void pickUpSendsTheFivePhotosAndTheOthers() throws Exception {
        photograph(5);
        GridView others = activity.findViewById(R.id.gv_other_img);
        // Before any picture is added, the grid's first cell opens the picker.
        others.performItemClick(others.getAdapter().getView(0, null, others), 0, 0);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Items 5 and 6 are photo5.png and photo6.png, the two pictures the slots did not use.
        shadowOf(picker).clickOnItem(5);
        shadowOf(picker).clickOnItem(6);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the main looper run the work posted by the confirm button before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The two chosen pictures plus one further cell, with photo5.png now first.
        assertEquals(3, others.getAdapter().getCount());
        assertTrue(((ImageItem) others.getAdapter().getItem(0)).sourcePath.endsWith("photo5.png"));
        ((EditText) activity.findViewById(R.id.et_input_remarks)).setText("油量半箱");

        Orders.click(activity.findViewById(R.id.btn_commit));
        Screens.await(activity::isFinishing);

        // Result code 102 is the one OrderDetailsActivityTest feeds back after a pick-up.
        assertEquals(102, shadowOf(activity).getResultCode());
        assertEquals("取车成功", ShadowToast.getTextOfLatestToast());
        // Committing a pick-up moves the order from state "2" to "3".
        assertEquals("3", Backend.find("orders", orderId).get("state"));
        synchronized (Backend.lock()) {
            Map<String, Object> pick = Backend.table("situations").get(0);
            assertEquals("油量半箱", pick.get("remark"));
            String[] photos = {"dashboardImg", "carFrontImg", "carBackImg", "carLeftImg", "carRightImg"};
            for (int k = 0; k < photos.length; k++) {
                // Stored names keep the device file name after an underscore, so photo k must land
                // in the k-th column.
                assertTrue(((String) pick.get(photos[k])).endsWith("_photo" + k + ".png"));
            }
            String[] rest = ((String) pick.get("environmentImgs")).split(",");
            assertTrue(rest[0].endsWith("_photo5.png") && rest[1].endsWith("_photo6.png"));
        }
    }

    @Test
    public void aPhotoThatCannotBeCompressedEndsTheLoadingWithAMessage() throws Exception {
        Orders.brokenPicture();
        photograph(4);
        Orders.click(activity.findViewById(SLOTS[4]));
        // broken.jpg is older than all seven photos, so it is listed eighth, at index 7, and goes
        // into the right-hand slot.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);
        Orders.click(activity.findViewById(R.id.btn_commit));
        // On this screen the compression error shows only after commit, and the order stays in
        // state "2".
        Orders.awaitLoading();

        assertEquals("压缩出错了", ShadowToast.getTextOfLatestToast());
        assertEquals("2", Backend.find("orders", orderId).get("state"));
    }

    @Test
    public void eachOfTheFivePhotosIsRequiredInTurn() throws Exception {
        photograph(3);
        Orders.click(activity.findViewById(R.id.btn_commit));

        // The message names the left slot, the first empty one after photograph(3), and nothing is
        // sent.
        assertEquals("请上左车身图片", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("2", Backend.find("orders", orderId).get("state"));
    }
}
