package com.quadevan.carrenting.widget.mycarsource.release;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.myapplibrary.sortlist.SortModel;
import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.ConfigEntity;
import com.quadevan.carrenting.widget.carsource.BrandActivity;
import com.quadevan.carrenting.widget.carsource.CarSystemActivity;
import com.quadevan.carrenting.widget.carsource.CarSystemnextActivity;
import com.quadevan.carrenting.widget.mycarsource.MyCarsourceActivity;
import com.quadevan.carrenting.widget.mycarsource.Owner;
import com.quadevan.carrenting.widget.order.Orders;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.quadevan.carrenting.widget.mycarsource.Owner.await;
import static com.quadevan.carrenting.widget.mycarsource.Owner.click;
import static com.quadevan.carrenting.widget.mycarsource.Owner.gallery;
import static com.quadevan.carrenting.widget.mycarsource.Owner.pick;
import static com.quadevan.carrenting.widget.mycarsource.Owner.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a car in four steps (base info, renting info, description with its photos, the
 * owner's papers): the car reaches the stand-in, waits for the audit and shows in my list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseActivityTest {
    @Rule
    public Backend backend = new Backend();

    private ActivityController<ReleaseActivity> controller;
    private ReleaseActivity release;

    @Before
    public void open() throws Exception {
        Orders.pictures(5);
        Owner.signIn();
        controller = Robolectric.buildActivity(ReleaseActivity.class).setup();
        release = controller.get();
        Owner.awaitLoaded();
    }

    /** The view of the step (tab0 to tab3) when it is the one shown. */
    private View step(int index) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment f = release.getSupportFragmentManager().findFragmentByTag("tab" + index);
        return f == null || f.isHidden() ? null : f.getView();
    }

    private View in(int index, int id) {
        return step(index).findViewById(id);
    }

    private void type(int index, int id, String text) {
        ((EditText) in(index, id)).setText(text);
    }

    /** Hands the result of a screen a step started back to the step, as the system does. */
    private void back(ShadowActivity.IntentForResult started, ShadowActivity result) {
        shadowOf(release).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
    }

    private void baseInfo() {
        click(in(0, R.id.btn_brand));
        Intent intent = shadowOf(release).getNextStartedActivity();
        BrandActivity brands = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
        ListView list = brands.findViewById(R.id.lv_citylist);
        for (int i = 0; ; i++) {
            if ("宝马".equals(((ConfigEntity.BrandsBean) ((SortModel) list.getAdapter().getItem(i)).getObj()).getBrandName())) {
                list.performItemClick(null, i, i);
                break;
            }
        }
        CarSystemActivity series = Robolectric.buildActivity(CarSystemActivity.class, shadowOf(brands).getNextStartedActivity()).setup().get();
        series.<ListView>findViewById(R.id.list).performItemClick(null, 0, 0);
        CarSystemnextActivity models = Robolectric.buildActivity(CarSystemnextActivity.class, shadowOf(series).getNextStartedActivity()).setup().get();
        models.<ListView>findViewById(R.id.list).performItemClick(null, 1, 1);
        controller.pause().resume();
        assertEquals("宝马3系330i", ((TextView) in(0, R.id.tv_brand)).getText().toString());

        type(0, R.id.et_carName, "宝马3系 330i 新车");
        type(0, R.id.et_carId, "NY-3302");
        type(0, R.id.et_carchejianum, "WBA8E1C50JA000002");
        click(in(0, R.id.btn_carType));
        pick("SUV");
        click(in(0, R.id.btn_cheak_color));
        pick("黑色");
        click(in(0, R.id.btn_cheak_carini));
        AdapterView<?> features = (AdapterView<?>) in(0, R.id.gv_car_ini);
        features.performItemClick(null, 0, 0);
        features.performItemClick(null, 2, 2);
        click(in(0, R.id.btn_zuowei));
        pick("7座及以上");
        click(in(0, R.id.btn_chemen));
        pick("4门");
        click(in(0, R.id.btn_dongli));
        pick("汽油");
        type(0, R.id.et_youhao, "25");
        click(in(0, R.id.btn_bianshu));
        pick("自动");
        click(in(0, R.id.btn_commit));
    }

    private void rentingInfo() {
        type(1, R.id.et_price, "70");
        type(1, R.id.et_zhekou3_6, "5");
        type(1, R.id.et_zhekou7_29, "10");
        type(1, R.id.et_zhekou_30, "15");
        type(1, R.id.tv_address, "布鲁克林大桥路1号");

        click(in(1, R.id.btn_area));
        ShadowActivity.IntentForResult started = shadowOf(release).getNextStartedActivityForResult();
        SelectionareaActivity area = Robolectric.buildActivity(SelectionareaActivity.class, started.intent).setup().get();
        area.<ListView>findViewById(R.id.lv_list).performItemClick(null, 1, 1);
        area.onBackPressed();
        back(started, shadowOf(area));
        assertEquals("纽约", ((TextView) in(1, R.id.tv_area)).getText().toString());

        click(in(1, R.id.btn_cheak_location));
        started = shadowOf(release).getNextStartedActivityForResult();
        PickupLocationActivity map = Robolectric.buildActivity(PickupLocationActivity.class, started.intent).setup().get();
        View surface = map.<com.baidu.mapapi.map.MapView>findViewById(R.id.mapview).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        click(map.findViewById(R.id.btn_commit));
        back(started, shadowOf(map));

        click(in(1, R.id.btn_stop_time));
        started = shadowOf(release).getNextStartedActivityForResult();
        StoprentingActivity stop = Robolectric.buildActivity(StoprentingActivity.class, started.intent).setup().get();
        View calendar = stop.findViewById(R.id.calendarView2);
        withText(calendar, ">").performClick();
        withText(calendar, "3").performClick();
        withText(calendar, "4").performClick();
        click(stop.findViewById(R.id.btn_commit));
        back(started, shadowOf(stop));
        assertEquals("已设置", ((TextView) in(1, R.id.tv_time)).getText().toString());

        click(in(1, R.id.btn_mile));
        click(in(1, R.id.et_mile_number));
        pick("150");
        type(1, R.id.et_mile_price, "1.5");
        ((SwitchButton) in(1, R.id.switch_open)).setChecked(true);
        click(in(1, R.id.btn_commit));
    }

    private void description() {
        type(2, R.id.et_input_remarks, "新车，车况极好。");
        type(2, R.id.et_chezu_remarks, "周末可取车。");
        AdapterView<?> photos = (AdapterView<?>) in(2, R.id.gv_other_img);
        photos.performItemClick(null, 0, 0);
        gallery(0, 1, 2, 3, 4);
        assertEquals(6, photos.getAdapter().getCount());
        click(in(2, R.id.btn_commit));
        await(() -> step(3) != null);
    }

    private void papers() {
        type(3, R.id.et_userName, "王小明");
        type(3, R.id.et_jiazhaonum, "D1234567");
        type(3, R.id.et_tel, "2125550101");
        type(3, R.id.et_weixin, "owner_wang");
        type(3, R.id.et_mailbox, "owner@example.com");
        int[] papers = {R.id.iv_jiazhao_zhenmian, R.id.iv_jiazhao_fanmian, R.id.iv_xingshizheng, R.id.iv_baoxian};
        for (int i = 0; i < papers.length; i++) {
            click(in(3, papers[i]));
            gallery(i);
        }
        click(in(3, R.id.btn_commit));
        await(release::isFinishing);
    }

    @Test
    public void publishesACarThatShowsInMyList() {
        baseInfo();
        rentingInfo();
        description();
        papers();
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());

        Map<String, Object> car = null;
        for (Map<String, Object> c : Backend.table("cars")) {
            if ("宝马3系 330i 新车".equals(c.get("carName"))) {
                car = c;
            }
        }
        assertNotNull(car);
        assertEquals("2", car.get("auditState"));
        assertEquals("112", car.get("modelId"));
        assertEquals("1,3", car.get("featureIds"));
        assertEquals("7", car.get("seat"));
        assertEquals("4", car.get("door"));
        assertEquals("auto", car.get("gearBoc"));
        assertEquals("25", car.get("kmpl"));
        assertEquals("12", car.get("areaIds"));
        assertEquals("150", car.get("limitMiles"));
        assertEquals("1", car.get("isAirport"));
        assertEquals(5, ((String) car.get("carImgs")).split(",").length);
        assertEquals(2, ((String) car.get("timeStr")).split(",").length);
        assertTrue(((String) car.get("insuranceImg")).startsWith("uploadFile/"));

        MyCarsourceActivity mine = Robolectric.buildActivity(MyCarsourceActivity.class).setup().get();
        click(mine.findViewById(R.id.btn_audit));
        final View[] row = new View[1];
        await(() -> (row[0] = withText(mine.findViewById(R.id.vpager), "宝马3系 330i 新车")) != null);
        assertEquals("待审核", ((TextView) ((View) row[0].getParent().getParent()).findViewById(R.id.btn_action)).getText().toString());
    }

    @Test
    public void aMissingFieldSendsBackToItsStep() {
        click(release.findViewById(R.id.btn_authentication));
        click(in(3, R.id.btn_commit));
        assertEquals("请选择汽车品牌!", ShadowToast.getTextOfLatestToast());
        assertNotNull(step(0));
        assertNull(step(3));
    }
}
