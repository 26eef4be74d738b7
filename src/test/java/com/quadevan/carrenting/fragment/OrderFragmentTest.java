package com.quadevan.carrenting.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.widget.order.Orders;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The Orders tab: its three buttons follow the pages, and a new booking brings back the first. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void bookingBroadcastShowsTheNotStartedPage() throws Exception {
        Orders.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderFragment()).commitNow();
        ViewPager pager = host.findViewById(R.id.vpager);
        TextView notStarted = host.findViewById(R.id.btn_weikais);
        TextView finished = host.findViewById(R.id.btn_end);
        Orders.await(() -> host.findViewById(R.id.list) != null
                && ((ListView) host.findViewById(R.id.list)).getEmptyView() != null);

        Orders.click(finished);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(host.getResources().getColor(R.color.blank33), finished.getCurrentTextColor());
        assertEquals(host.getResources().getColor(R.color.blank66), notStarted.getCurrentTextColor());

        host.sendBroadcast(new Intent("com.yu.tx"));
        Orders.await(() -> pager.getCurrentItem() == 0);
        assertEquals(host.getResources().getColor(R.color.blank33), notStarted.getCurrentTextColor());
    }
}
