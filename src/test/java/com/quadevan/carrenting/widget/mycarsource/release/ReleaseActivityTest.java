/*
 * Walks the car publishing screen through its four step fragments, which are tagged "tab0" to
 * "tab3". The tests fill each step through the pickers and helper screens it opens, and publish.
 * They then check the stored car in Backend and its row under audit in my car list. `step` idles
 * the main looper and returns the shown step's view, or null, so tests can tell which step is
 * visible. `baseInfo`, `rentingInfo`, `description` and `papers` must run in that order, because
 * each ends by committing its step. Other tests cover a missing field, bad numbers, failing photo
 * compression and a recreated screen.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import com.quadevan.carrenting.Screens;

import android.support.v4.app.Fragment;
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

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.quadevan.carrenting.widget.mycarsource.MyCarsourceActivityTest.action;
import static com.quadevan.carrenting.widget.mycarsource.MyCarsourceActivityTest.row;
import static com.quadevan.carrenting.Screens.await;
import static com.quadevan.carrenting.widget.mycarsource.Owner.click;
import static com.quadevan.carrenting.widget.mycarsource.Owner.gallery;
import static com.quadevan.carrenting.widget.mycarsource.Owner.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
        // Five pictures are prepared before the screen opens. `description` later picks indexes 0
        // to 4, and the published car is expected to carry 5 images.
        Orders.pictures(5);
        Owner.signIn();
        controller = Robolectric.buildActivity(ReleaseActivity.class).setup();
        release = controller.get();
        // The screen's first load has to finish before any step is touched.
        Owner.awaitLoaded();
    }

    /** The view of the step (tab0 to tab3) when it is the one shown. */
    private View step(int index) {
        // Idling the main looper applies pending fragment transactions. Without it, a step
        // switched by the last click could still report its old visibility.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment f = release.getSupportFragmentManager().findFragmentByTag("tab" + index);
        return f == null || f.isHidden() ? null : f.getView();
    }

    private View in(int step, int id) {
        // This throws `NullPointerException` when the step is not shown, so callers must bring the
        // step up first.
        return step(step).findViewById(id);
    }

    private void type(int step, int id, String text) {
        ((EditText) in(step, id)).setText(text);
    }

    private void choose(int step, int button, String item) {
        click(in(step, button));
        pick(item);
    }

    private void baseInfo() {
        click(in(0, R.id.btn_brand));
        // Each picker is built from the intent its parent started, so brand, series and model pass
        // along the chain as extras.
        BrandActivity brands = Robolectric.buildActivity(BrandActivity.class, shadowOf(release).getNextStartedActivity()).setup().get();
        ListView list = brands.findViewById(R.id.lv_citylist);
        int i = 0;
        // This is a linear search for the brand row. It throws `IndexOutOfBoundsException` if "宝马"
        // is not in the list.
        while (!"宝马".equals(((ConfigEntity.BrandsBean) ((SortModel) list.getAdapter().getItem(i)).getObj()).getBrandName())) {
            i++;
        }
        list.performItemClick(null, i, i);
        CarSystemActivity series = Robolectric.buildActivity(CarSystemActivity.class, shadowOf(brands).getNextStartedActivity()).setup().get();
        series.<ListView>findViewById(R.id.list).performItemClick(null, 0, 0);
        CarSystemnextActivity models = Robolectric.buildActivity(CarSystemnextActivity.class, shadowOf(series).getNextStartedActivity()).setup().get();
        // The second model row is picked, and the label checked below must then read "宝马3系330i".
        models.<ListView>findViewById(R.id.list).performItemClick(null, 1, 1);
        // The brand label is checked only after the publishing screen has been paused and resumed,
        // which happens when the picker screens come back.
        controller.pause().resume();
        assertEquals("宝马3系330i", ((TextView) in(0, R.id.tv_brand)).getText().toString());

        type(0, R.id.et_carName, "宝马3系 330i 新车");
        type(0, R.id.et_carId, "NY-3302");
        type(0, R.id.et_carchejianum, "WBA8E1C50JA000002");
        choose(0, R.id.btn_carType, "SUV");
        choose(0, R.id.btn_cheak_color, "黑色");
        click(in(0, R.id.btn_cheak_carini));
        AdapterView<?> features = (AdapterView<?>) in(0, R.id.gv_car_ini);
        // Feature items 0 and 2 are picked, and the published car is expected with `featureIds`
        // "1,3".
        features.performItemClick(null, 0, 0);
        features.performItemClick(null, 2, 2);
        choose(0, R.id.btn_zuowei, "7座及以上");
        choose(0, R.id.btn_chemen, "4门");
        choose(0, R.id.btn_dongli, "汽油");
        type(0, R.id.et_youhao, "25");
        choose(0, R.id.btn_bianshu, "自动");
        click(in(0, R.id.btn_commit));
    }

    /** Fills in the renting step with the miles ("不限": the unlimited option) and goes on. */
    private void rentingInfo(String miles) {
        type(1, R.id.et_price, "70");
        type(1, R.id.et_zhekou3_6, "5");
        type(1, R.id.et_zhekou7_29, "10");
        type(1, R.id.et_zhekou_30, "15");
        type(1, R.id.tv_address, "布鲁克林大桥路1号");
        click(in(1, R.id.btn_area));
        // Main area 0 with part 1 is saved as `areaIds` "12", as `SelectionareaActivityTest` also
        // shows.
        SelectionareaActivityTest.pickArea(release, 0, 1);
        click(in(1, R.id.btn_cheak_location));
        // A new car has no point yet, so the map is expected to open with no overlays.
        PickupLocationActivityTest.tapMap(release, 0);
        if ("不限".equals(miles)) {
            click(in(1, R.id.btn_mile));
            click(in(1, R.id.tv_mile_buxian));
        } else {
            // A limited mileage is picked from a list and needs a price per mile. The unlimited
            // option above needs neither.
            choose(1, R.id.et_mile_number, miles);
            type(1, R.id.et_mile_price, "1.5");
        }
        click(in(1, R.id.btn_commit));
    }

    private void description() {
        type(2, R.id.et_input_remarks, "新车，车况极好。");
        ((AdapterView<?>) in(2, R.id.gv_other_img)).performItemClick(null, 0, 0);
        gallery(0, 1, 2, 3, 4);
        click(in(2, R.id.btn_commit));
    }

    private void papers() {
        type(3, R.id.et_userName, "王小明");
        type(3, R.id.et_jiazhaonum, "D1234567");
        type(3, R.id.et_tel, "2125550101");
        type(3, R.id.et_weixin, "owner_wang");
        type(3, R.id.et_mailbox, "owner@example.com");
        int[] papers = {R.id.iv_jiazhao_zhenmian, R.id.iv_jiazhao_fanmian, R.id.iv_xingshizheng, R.id.iv_baoxian};
        for (int i = 0; i < papers.length; i++) {
            // Each paper's image button opens the gallery, and picture i is picked for it, from 0
            // to 3.
            click(in(3, papers[i]));
            gallery(i);
        }
        click(in(3, R.id.btn_commit));
    }

    @Test
    public void publishesACarThatShowsInMyList() {
        baseInfo();
        rentingInfo("150");
        description();
        // The description commit goes through photo compression, so step 3 is awaited instead of
        // checked at once.
        await(() -> step(3) != null);
        papers();
        await(release::isFinishing);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        // The newest car is taken as the last entry of the "cars" table.
        Map<String, Object> car = Backend.table("cars").get(Backend.table("cars").size() - 1);
        assertEquals("宝马3系 330i 新车", car.get("carName"));
        // These are the published values joined with "|": model 112, features "1,3", 7 seats, 4
        // doors, gearbox "auto", 25 for `kmpl`, area 12, 150 miles and a count of 5 images.
        assertEquals("112|1,3|7|4|auto|25|12|150|5", car.get("modelId") + "|" + car.get("featureIds") + "|"
                + car.get("seat") + "|" + car.get("door") + "|" + car.get("gearBoc") + "|" + car.get("kmpl") + "|"
                + car.get("areaIds") + "|" + car.get("limitMiles") + "|" + ((String) car.get("carImgs")).split(",").length);

        MyCarsourceActivity mine = Robolectric.buildActivity(MyCarsourceActivity.class).setup().get();
        click(mine.findViewById(R.id.btn_audit));
        // The new car appears on the audit tab with "待审核" as its action.
        assertEquals("待审核", action(row(Owner.tab(mine, "0", 1), "宝马3系 330i 新车")));
    }

    @Test
    public void aMissingFieldSendsBackToItsStep() {
        // The test jumps straight to the papers step and commits it empty. The check stops at the
        // first missing field, the brand, and sends the screen back to step 0.
        click(release.findViewById(R.id.btn_authentication));
        click(in(3, R.id.btn_commit));
        assertEquals("请选择汽车品牌!", ShadowToast.getTextOfLatestToast());
        assertNotNull(step(0));
        assertNull(step(3));
    }

    @Test
    public void theRentingStepRefusesWhatIsNoNumberAndTakesUnlimitedMiles() {
        click(release.findViewById(R.id.btn_renting_info));
        // A lone "." is no number. Price is checked first, so its message comes before the one for
        // the 3-6 day discount.
        type(1, R.id.et_price, ".");
        type(1, R.id.et_zhekou3_6, ".");
        type(1, R.id.et_zhekou7_29, "10");
        type(1, R.id.et_zhekou_30, "15");
        click(in(1, R.id.btn_commit));
        assertEquals("请输入价格！", ShadowToast.getTextOfLatestToast());
        type(1, R.id.et_price, "70");
        click(in(1, R.id.btn_commit));
        assertEquals("请输入3-6天折扣", ShadowToast.getTextOfLatestToast());
        // `rentingInfo` types every field again, including the bad discount. With unlimited miles,
        // the commit moves on to step 2.
        rentingInfo("不限");
        assertNotNull(step(2));
    }

    @Test
    public void photosThatCannotBeCompressedAreReported() throws Exception {
        baseInfo();
        rentingInfo("150");
        // Compression is made to fail before the description commit, and its error is awaited
        // instead of the next step.
        Orders.unwritableCompression();
        description();
        Orders.awaitCompressionError();
        // After `pictures(1)`, the same commit is tried again and is expected to reach step 3. The
        // papers step is then made to fail the same way.
        Orders.pictures(1);
        click(in(2, R.id.btn_commit));
        await(() -> step(3) != null);
        Orders.unwritableCompression();
        papers();
        Orders.awaitCompressionError();
    }

    @Test
    public void aRecreatedScreenShowsOneStepAndKeepsWhatWasFilledIn() {
        baseInfo();
        rentingInfo("150");
        // After recreation only step 0 is shown and step 2 is hidden, even though the renting step
        // was committed.
        release = controller.recreate().get();
        Owner.awaitLoaded();
        assertNotNull(step(0));
        assertNull(step(2));
        // The describe tab button goes to step 2 directly. The final check shows that the name and
        // area filled in before recreation were still sent.
        click(release.findViewById(R.id.btn_describe));
        description();
        await(() -> step(3) != null);
        papers();
        await(release::isFinishing);
        Map<String, Object> car = Backend.table("cars").get(Backend.table("cars").size() - 1);
        assertEquals("宝马3系 330i 新车|12", car.get("carName") + "|" + car.get("areaIds"));
    }
}
