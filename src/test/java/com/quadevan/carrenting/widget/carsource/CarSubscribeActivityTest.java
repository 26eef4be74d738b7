/*
 * Tests the booking screen CarSubscribeActivity. setUp signs in, fetches car 1's details through
 * UsercarDetailsModel, starts the screen with them as "data" and waits for its notice texts. The
 * tests pick start and end times with pickTime and day, then check the day count, daily and total
 * price, and orderEnabled(), which requires both an enabled button and its green background. Other
 * tests cover the full booking (photos, airport, contact, WeChat pay), a photo that fails to
 * compress, the price tip dialog and opening a chat with the owner.
 */
package com.quadevan.carrenting.widget.carsource;

import com.quadevan.carrenting.Screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.UsercarDetailsEntity;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.UsercarDetailsModel;
import com.quadevan.carrenting.widget.message.ChatActivity;
import com.quadevan.carrenting.widget.order.Orders;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.quadevan.carrenting.widget.carsource.CarsourceTests.await;
import static com.quadevan.carrenting.widget.carsource.CarsourceTests.day;
import static com.quadevan.carrenting.widget.carsource.CarsourceTests.pickTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarSubscribeActivityTest {
    @Rule
    public Backend backend = new Backend();

    private CarSubscribeActivity a;

    @Before
    public void setUp() throws Exception {
        Screens.freshClicks();
        Backend.signIn("renter@example.com");
        // The mailbox field on the booking form is expected to show this stored address.
        SharedPreferencesUtils.setParam("u_mail", "renter@example.com");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "1");
        HttpResult<UsercarDetailsEntity> car = CarsourceTests.fetch(new UsercarDetailsModel(host), 10, InterfaceData.GET_USER_CARDETAILS, params);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSubscribeActivity.class);
        intent.putExtra("data", car.getData());
        a = Robolectric.buildActivity(CarSubscribeActivity.class, intent).setup().get();
        // The notice texts arrive asynchronously; waiting until both are non-empty keeps the tests
        // from reading a half-loaded screen.
        await(() -> text(R.id.tv_know).length() > 0 && text(R.id.tv_tips).length() > 0);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Checks both the enabled flag and the green background colour 0xff149958; the cast assumes
     * the background is a plain ColorDrawable.
     */
    private boolean orderEnabled() {
        Button b = a.findViewById(R.id.btn_order);
        return b.isEnabled() && ((ColorDrawable) b.getBackground()).getColor() == 0xff149958;
    }

    @Test
    public void timesGiveDaysPriceAndAvailability() throws Exception {
        assertEquals("下单后请在30分钟内支付押金，超时订单将自动取消。", text(R.id.tv_tips));
        assertEquals("80.00/天", text(R.id.tv_car_oldprice));
        assertEquals("￥500", text(R.id.tv_car_deposit));
        assertFalse(orderEnabled());
        // An existing order with state "2" takes car 1 on day 2 from 08:00 to 12:00. Days 3 to 6
        // miss it and leave ordering enabled, but a start on day 1 overlaps it and disables
        // ordering.
        Map<String, Object> other = new LinkedHashMap<>();
        other.put("carId", "1");
        other.put("state", "2");
        other.put("startTime", day(2, 8) + ":00");
        other.put("endTime", day(2, 12) + ":00");
        Backend.insert("orders", other);

        pickTime(a.findViewById(R.id.btn_start), day(3, 10));
        pickTime(a.findViewById(R.id.btn_end), day(6, 10));
        // Days 3 to 6 give 3 days. At that length the daily price drops from 80.00 to 76.00, so
        // the total is 3 × 76.00 = 228.00.
        assertEquals("3天", text(R.id.tv_count_num));
        assertEquals("76.00/天", text(R.id.tv_car_newprice));
        assertEquals("总价\n￥228.00", text(R.id.tv_total_price));
        // Availability is checked asynchronously, so the button state is polled rather than read
        // at once.
        await(this::orderEnabled);

        pickTime(a.findViewById(R.id.btn_start), day(1, 10));
        // Moving the start to day 1 gives 5 days at 76.00, for a total of 380.00.
        assertEquals("5天", text(R.id.tv_count_num));
        assertEquals("总价\n￥380.00", text(R.id.tv_total_price));
        await(() -> !orderEnabled());
    }

    @Test
    public void bookingSendsTheOrderWithPhotosAndPaymentChoice() throws Exception {
        Orders.pictures(2);
        pickTime(a.findViewById(R.id.btn_start), day(1, 10));
        pickTime(a.findViewById(R.id.btn_end), day(4, 10));
        await(this::orderEnabled);
        Orders.click(a.findViewById(R.id.btn_order));
        // Ordering before any licence photo is chosen stops with this toast.
        assertEquals("请上传驾照", ShadowToast.getTextOfLatestToast());

        // Each photo tap opens a chooser dialog; the two photos are taken through different items,
        // 0 and 1.
        Orders.click(a.findViewById(R.id.iv_jiazhao));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Orders.click(a.findViewById(R.id.iv_huzhao));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Tapping the airport name sets the pickup area, which is stored as areaType "airport"
        // with this airport's name.
        Orders.click(a.findViewById(R.id.tv_airport_name));
        ((EditText) a.findViewById(R.id.tv_linkman)).setText("张三");
        ((EditText) a.findViewById(R.id.tv_linkPhone)).setText("2125550199");
        ((EditText) a.findViewById(R.id.tv_flightNumber)).setText("CA981");
        assertEquals("renter@example.com", text(R.id.tv_mailbox));
        Orders.click(a.findViewById(R.id.btn_wxpay));
        Orders.click(a.findViewById(R.id.btn_order));

        // In this setup the WeChat payment ends with the toast "支付出错code=1", yet the order has
        // already been saved with state "1" and 3 days (day 1 to day 4), and the screen stays
        // open.
        await(() -> "支付出错code=1".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> order = Backend.table("orders").get(0);
        assertEquals("1", order.get("state"));
        assertEquals("3", order.get("days"));
        assertEquals("airport", order.get("areaType"));
        assertEquals("肯尼迪国际机场", order.get("areaName"));
        assertEquals("wechat", order.get("payWay"));
        assertEquals("张三", order.get("userName"));
        assertEquals("CA981", order.get("flightNo"));
        // The saved order's userId must point to an existing user row.
        assertTrue(Backend.find("users", (String) order.get("userId")) != null);
        assertFalse(a.isFinishing());
    }

    @Test
    public void aLicencePhotoThatCannotBeCompressedEndsTheLoadingWithAMessage() throws Exception {
        Orders.pictures(1);
        Orders.brokenPicture();
        pickTime(a.findViewById(R.id.btn_start), day(1, 10));
        pickTime(a.findViewById(R.id.btn_end), day(4, 10));
        await(this::orderEnabled);
        Orders.click(a.findViewById(R.id.iv_jiazhao));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Orders.click(a.findViewById(R.id.iv_huzhao));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) a.findViewById(R.id.tv_linkman)).setText("张三");
        ((EditText) a.findViewById(R.id.tv_linkPhone)).setText("2125550199");
        Orders.click(a.findViewById(R.id.btn_order));
        Orders.awaitLoading();

        // The compression failure ends the loading with this toast, and no order reaches the
        // backend.
        assertEquals("压缩出错了", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.table("orders").isEmpty());
    }

    @Test
    public void priceTipAndContactingTheOwner() throws Exception {
        Orders.click(a.findViewById(R.id.btn_tips));
        // The tip dialog's content view appears later, so the wait is for tv_msg to exist rather
        // than for the dialog.
        await(() -> ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_msg) != null);
        TextView msg = ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_msg);
        assertEquals("租期满3天、7天、30天分别享受车主设置的折扣；押金在订单结束后退还。", msg.getText().toString());

        Orders.click(a.findViewById(R.id.btn_link));
        // peekNextStartedActivity does not consume the intent, so the getNextStartedActivity call
        // below can still read it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens on the conversation row stored in Backend.
        assertEquals(Backend.table("conversations").get(0).get("id"), chat.getStringExtra("id"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
