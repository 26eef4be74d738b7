package com.quadevan.carrenting.widget.order;

import android.content.Intent;
import android.widget.GridView;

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

/** The cancel screen's rule: a reason or a tag; the journey is in OrderListFragmentTest. */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void cancellingNeedsAReason() throws Exception {
        Orders.signIn();
        String id = Orders.order("1");
        CancelOrderActivity activity = Robolectric.buildActivity(CancelOrderActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        final GridView reasons = activity.findViewById(R.id.gv_comment);
        Orders.await(() -> reasons.getAdapter().getCount() == 3);

        Orders.click(activity.findViewById(R.id.btn_commit));

        assertEquals("请填写取消理由", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("1", Backend.find("orders", id).get("state"));
    }
}
