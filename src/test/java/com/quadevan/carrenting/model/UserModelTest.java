/*
 * Calls UserModel, PostalModel and ReleaseModel against the Backend rule with no UI. listen()
 * installs a listener that stores whatever comes back, data or IOException, in the shared reply
 * field. await() pumps the main looper until that field is set, a flag is raised or ten seconds
 * pass. listen must be called before each request because it clears reply, and each test then
 * casts reply to the HttpResult type it expects.
 */
package com.quadevan.carrenting.model;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.entity.LoginEntity;
import com.quadevan.carrenting.entity.UserInfoEntity;
import com.quadevan.carrenting.info.InterfaceData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account rules every job rests on, through the app's models against the backend stand-in:
 * a registered user logs in and gets a token that later requests carry; an auth/ request without a
 * live token is answered 401, which sends the exit broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class UserModelTest {
    @Rule
    public Backend backend = new Backend();

    private Activity activity;
    /**
     * Last answer delivered to the listener; null means nothing has arrived yet, which is also
     * what the 401 test expects to see at the end.
     */
    private Object reply;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * reply is cleared first so that await waits for this request rather than returning at once on
     * the previous answer; the tag passed to the callbacks is ignored.
     */
    private <T extends BaseModel> T listen(T model) {
        reply = null;
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object data, int tag) {
                reply = data;
            }

            @Override
            public void backFail(IOException e, int tag) {
                reply = e;
            }
        });
        return model;
    }

    /**
     * The deadline is 10_000_000_000 ns, or 10 s. The loop stops on the first of: reply set,
     * done[0] true, deadline passed. A timeout is not itself a failure; the assertion after it
     * fails instead. Idling runs callbacks posted to the main thread, and yield gives background
     * threads a chance to finish the request.
     */
    private void await(boolean[] done) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (reply == null && (done == null || !done[0]) && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    private static HashMap<String, String> account(String account, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        return params;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void registerThenLoginGivesTokenThatLaterRequestsCarry() {
        UserModel users = listen(new UserModel(activity));
        users.sendpostNetwork(UserModel.REG, InterfaceData.POST_URL_REG, account("renter@example.com", "secret1"));
        await(null);
        // State "1" marks success in these replies, while the wrong-password test gets "2".
        assertEquals("1", ((HttpResult<String>) reply).getState());

        listen(users).sendpostNetwork(UserModel.LOGIN, InterfaceData.POST_URL_LOGIN, account("renter@example.com", "secret1"));
        await(null);
        HttpResult<LoginEntity> login = (HttpResult<LoginEntity>) reply;
        assertEquals("1", login.getState());
        assertEquals("renter@example.com", login.getData().getMail());
        // The user-info request below is expected to pick the token up from this preference.
        SharedPreferencesUtils.setParam("u_token", login.getData().getToken());

        listen(new PostalModel(activity)).sendgetNetwork(PostalModel.USER_INFO, InterfaceData.GET_USER_INFO, null);
        await(null);
        HttpResult<UserInfoEntity> info = (HttpResult<UserInfoEntity>) reply;
        assertEquals("1", info.getState());
        // A freshly registered account starts with a balance of "0.00".
        assertEquals("0.00", info.getData().getBalance());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void loginWithWrongPasswordIsRefusedWithMessage() {
        listen(new UserModel(activity)).sendpostNetwork(UserModel.LOGIN, InterfaceData.POST_URL_LOGIN,
                account("owner@example.com", "wrong1"));
        await(null);
        HttpResult<LoginEntity> login = (HttpResult<LoginEntity>) reply;
        assertEquals("2", login.getState());
        assertEquals("账号或密码错误", login.getMsg());
        assertNull(login.getData());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void releaseReplyReachesTheListener() {
        // Gives the owner a session directly, without a login request through the model.
        Backend.signIn("owner@example.com");
        HashMap<String, String> car = new HashMap<>();
        car.put("id", "1");
        car.put("carName", "宝马3系 330i");
        listen(new ReleaseModel(activity)).sendpostNetwork(ReleaseModel.RELEASE, InterfaceData.SEND_URL_RELEASE, car);
        await(null);
        assertEquals("保存成功", ((HttpResult<String>) reply).getMsg());
    }

    @Test
    public void authRequestWithoutLiveTokenGets401AndExitBroadcast() {
        // A one-element array, because the anonymous receiver can only capture an effectively
        // final variable but still needs to flag that the broadcast arrived.
        final boolean[] exit = new boolean[1];
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                exit[0] = true;
            }
        }, new IntentFilter("com.quadevan.exit"));
        // A token the backend never issued, so the auth/ request is answered 401.
        SharedPreferencesUtils.setParam("u_token", "no-such-token");
        listen(new PostalModel(activity)).sendgetNetwork(PostalModel.USER_INFO, InterfaceData.GET_USER_INFO, null);
        // The flag array is passed because a 401 leaves reply null, so without the flag the wait
        // would run the full ten seconds.
        await(exit);
        assertTrue(exit[0]);
        // Neither backData nor backFail was called for the 401 answer.
        assertNull(reply);
    }
}
