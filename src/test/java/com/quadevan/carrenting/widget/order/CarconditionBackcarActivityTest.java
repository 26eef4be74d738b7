/*
 * Tests the return screen, where the owner records the car's condition. The renter creates an
 * order in state "3", then the owner signs in and opens CarconditionBackcarActivity for it with
 * car "1". Unlike the pick-up screen, each picture is compressed and uploaded as soon as it is
 * picked. Tests therefore wait for the loading dialog after every pick and read the path the
 * backend kept from Orders.uploads(). The saved return is found in the "situations" table by order
 * id and type "return".
 */
package com.quadevan.carrenting.widget.order;

import com.quadevan.carrenting.Screens;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The owner confirms a return and records the car's condition. */
@RunWith(RobolectricTestRunner.class)
public class CarconditionBackcarActivityTest {
    @Rule
    public Backend backend = new Backend();

    private String orderId;
    private CarconditionBackcarActivity activity;

    @Before
    public void setUp() throws Exception {
        Orders.signIn();
        orderId = Orders.order("3");
        // Signing the owner in after the order is created makes the screen act for the owner while
        // the order still belongs to the renter.
        Backend.signIn("owner@example.com");
        Intent intent = new Intent().putExtra("id", orderId).putExtra("carid", "1");
        activity = Robolectric.buildActivity(CarconditionBackcarActivity.class, intent).setup().get();
    }

    /**
     * Returns null when no return record exists, so a later get() on it fails with a
     * NullPointerException rather than an assertion message.
     */
    private Map<String, Object> returnRecord() {
        synchronized (Backend.lock()) {
            for (Map<String, Object> s : Backend.table("situations")) {
                if (orderId.equals(s.get("indentId")) && "return".equals(s.get("type"))) {
                    return s;
                }
            }
        }
        return null;
    }

    @Test
    public void aPhotoThatFailsIsNotSentAsItsDevicePath() throws Exception {
        Orders.pictures(1);
        Orders.brokenPicture();
        Orders.click(activity.findViewById(R.id.layout_dashboard));
        // With one photo plus the broken file, item 1 is the broken file, since it is older and
        // listed last.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Orders.awaitLoading();
        assertEquals("压缩出错了", ShadowToast.getTextOfLatestToast());

        Orders.click(activity.findViewById(R.id.btn_commit));
        Screens.await(() -> activity.isFinishing());
        // The failed slot is sent as an empty string, not as the picture's path on the device.
        assertEquals("", returnRecord().get("dashboardImg"));
    }

    @Test
    public void photosUploadedOnPickAreSentWithTheReturn() throws Exception {
        Orders.pictures(3);
        int[] slots = {R.id.layout_dashboard, R.id.layout_front, R.id.layout_after, R.id.layout_left, R.id.layout_right};
        List<String> kept = new ArrayList<>();
        for (int k = 0; k < slots.length; k++) {
            Orders.click(activity.findViewById(slots[k]));
            // k % 3 cycles through items 0, 1, 2, 0, 1, so one picture can fill two slots while
            // each pick still makes its own upload.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(k % 3);
            Orders.awaitLoading();
            List<String> paths = new ArrayList<>(Orders.uploads().keySet());
            // Takes the key added last as the path of the upload just made; this relies on
            // uploads() keeping the order the files arrived in.
            kept.add(paths.get(paths.size() - 1));
        }
        GridView others = activity.findViewById(R.id.gv_other_img);
        others.performItemClick(others.getAdapter().getView(0, null, others), 0, 0);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(0);
        shadowOf(picker).clickOnItem(2);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Orders.awaitLoading();
        assertEquals(3, others.getAdapter().getCount());
        List<String> paths = new ArrayList<>(Orders.uploads().keySet());
        // Items 0 and 2 upload two files, and their paths joined by a comma in pick order are the
        // expected environment value.
        String environment = paths.get(paths.size() - 2) + "," + paths.get(paths.size() - 1);

        ((EditText) activity.findViewById(R.id.et_input_remarks)).setText("油量已满");
        Orders.click(activity.findViewById(R.id.btn_commit));
        Screens.await(() -> activity.isFinishing());

        assertEquals(101, shadowOf(activity).getResultCode());
        Map<String, Object> record = returnRecord();
        assertEquals("油量已满", record.get("remark"));
        assertEquals(kept, Arrays.asList(record.get("dashboardImg"), record.get("carFrontImg"),
                record.get("carBackImg"), record.get("carLeftImg"), record.get("carRightImg")));
        assertEquals(environment, record.get("environmentImgs"));
        // No damage flag is touched on the screen, so isNothing is expected empty.
        assertEquals("", record.get("isNothing"));
        // Confirming the return moves the order from state "3" to "4" and finishes with 101.
        assertEquals("4", Backend.find("orders", orderId).get("state"));
    }
}
