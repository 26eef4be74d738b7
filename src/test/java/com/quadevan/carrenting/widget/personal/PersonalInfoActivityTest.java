/*
 * Signs in a renter and writes sex and mail into the preferences. It then checks the texts the
 * screen shows, in order, and the screens started from the password and nickname entries.
 */
package com.quadevan.carrenting.widget.personal;

import android.content.Intent;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Personal info: the user kept at login, leading to the nickname and password screens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheUserAndLeadsToNicknameAndPassword() {
        Backend.signIn("renter@example.com");
        // A sex value of "1" is expected to show as 男.
        SharedPreferencesUtils.setParam("u_sex", "1");
        SharedPreferencesUtils.setParam("u_mail", "renter@example.com");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // Texts 1 to 7 of the content view, with the first one skipped; no birthday is set, so
        // that entry shows no value.
        assertEquals(Arrays.asList("个人资料", "头像", "昵称：renter 〉", "性别：男", "生日：", "邮箱：renter@example.com", "修改密码 〉"),
                Screens.texts(info.findViewById(android.R.id.content)).subList(1, 8));
        Screens.click(info.findViewById(R.id.btn_updata_psw));
        assertEquals(UpdataPsasswordActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        Screens.click(info.findViewById(R.id.tv_nickname));
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(UpdataNicknameActivity.class.getName(), intent.getComponent().getClassName());
        // The current nickname, renter, is passed to the nickname screen as the name extra.
        assertEquals("renter", intent.getStringExtra("name"));
    }
}
