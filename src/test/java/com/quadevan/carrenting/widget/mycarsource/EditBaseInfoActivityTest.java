/*
 * Opens the base-info editor from a waiting car's details, using the intent the details started
 * for a result. The test waits until both the gearbox label and the four-item configuration grid
 * have loaded. It changes the name, gearbox, car type and fuel use through the form and the picker
 * dialogs, commits, and checks result code 101 and the stored fields. It then hands that result
 * back to the details and waits for them to reload and show the new values.
 */
package com.quadevan.carrenting.widget.mycarsource;

import com.quadevan.carrenting.Screens;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quadevan.carrenting.widget.mycarsource.MyCarsourceDetailsActivityTest.text;
import static com.quadevan.carrenting.Screens.await;
import static com.quadevan.carrenting.widget.mycarsource.Owner.carField;
import static com.quadevan.carrenting.widget.mycarsource.Owner.click;
import static com.quadevan.carrenting.widget.mycarsource.Owner.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing a waiting car's base info from its details: the changes reach the stand-in and the
 * details show them.
 */
@RunWith(RobolectricTestRunner.class)
public class EditBaseInfoActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void editsTheBaseInfo() {
        Owner.signIn();
        String id = Owner.seedCar("待审的车", "2", "2");
        MyCarsourceDetailsActivity details = MyCarsourceDetailsActivityTest.open(id);
        click(details.findViewById(R.id.btn_editinfo));
        Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;
        final EditBaseInfoActivity edit = Robolectric.buildActivity(EditBaseInfoActivity.class, intent).setup().get();
        // Both conditions are needed: the gearbox label and the four configuration cells come from
        // the loaded car, and editing earlier would race with the fill-in.
        await(() -> ((TextView) edit.findViewById(R.id.tv_gear_box)).getText().length() > 0
                && ((android.widget.GridView) edit.findViewById(R.id.gv_car_ini)).getAdapter().getCount() == 4);
        assertEquals("宝马3系320i", ((TextView) edit.findViewById(R.id.tv_brand)).getText().toString());

        ((EditText) edit.findViewById(R.id.et_carName)).setText("宝马3系 手动版");
        click(edit.findViewById(R.id.btn_bianshu));
        // pick returns the dialog's title, which proves this button opened the gearbox picker and
        // not another one.
        assertEquals("变速箱", pick("手动"));
        click(edit.findViewById(R.id.btn_carType));
        pick("SUV");
        ((EditText) edit.findViewById(R.id.et_youhao)).setText("28");
        click(edit.findViewById(R.id.btn_commit));
        await(edit::isFinishing);

        assertEquals(101, shadowOf(edit).getResultCode());
        assertEquals("宝马3系 手动版", carField(id, "carName"));
        assertEquals("semi", carField(id, "gearBoc"));
        assertEquals("28", carField(id, "kmpl"));
        assertEquals("SUV", carField(id, "carType"));
        // the details reload once the edit is saved
        shadowOf(details).receiveResult(intent, 101, null);
        await(() -> "宝马3系 手动版".equals(text(details, R.id.tv_car_name)));
        assertEquals("手动", text(details, R.id.tv_gear_box));
        // The stored "28" is shown with an "MPG" suffix.
        assertEquals("28MPG", text(details, R.id.tv_oil_wear));
    }
}
