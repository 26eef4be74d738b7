/*
 * Opens WebInfoActivity with different extras, then reads the HTML last loaded into its WebView
 * and the title from the app bar. The entries differ by key: codeKey with contents, id with title,
 * content with title, or the isRcar flag. The last test follows the publish button to login while
 * signed out, and to the release screen once signed in.
 */
package com.quadevan.carrenting.widget.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.Screens;
import com.quadevan.carrenting.widget.login.LoginActivity;
import com.quadevan.carrenting.widget.mycarsource.Owner;
import com.quadevan.carrenting.widget.mycarsource.release.ReleaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rich-text page: the user agreement, software information, how-to, a banner's text and the
 * release-a-car intro with its button.
 */
@RunWith(RobolectricTestRunner.class)
public class WebInfoActivityTest {
    @Rule
    public Backend backend = new Backend();

    private WebInfoActivity page;

    private String open(Bundle extras, String title) {
        page = Robolectric.buildActivity(WebInfoActivity.class, new Intent().putExtras(extras)).setup().get();
        final ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_view));
        // Moves the main looper clock 800 ms ahead so that a load the screen posts with a delay
        // can run; await then covers a reply from the backend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Screens.await(() -> web.getLastLoadDataWithBaseURL() != null);
        // Index 1 of the app bar's texts holds the title.
        assertEquals(title, Screens.texts(page.findViewById(R.id.app_bar)).get(1));
        return web.getLastLoadDataWithBaseURL().data;
    }

    /**
     * Takes keys and values in turn; an odd count throws on the last key, because pairs[i + 1] is
     * out of range.
     */
    private static Bundle extras(String... pairs) {
        Bundle b = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            b.putString(pairs[i], pairs[i + 1]);
        }
        return b;
    }

    @Test
    public void showsTheTextOfEachEntry() {
        // Each call replaces page, so every entry is checked on a new activity.
        assertTrue(open(extras("contents", "用户协议", "codeKey", "用户协议"), "用户协议").contains("<p>使用本应用租车即表示您同意"));
        assertTrue(open(extras("title", "软件信息", "id", "softwareInformation"), "软件信息").contains("<p>租车 1.0</p>"));
        assertTrue(open(extras("title", "使用教程", "id", "howToUse"), "使用教程").contains("<h3>使用教程</h3>"));
        // Given content is wrapped in a body with fixed margin and padding, not fetched from the
        // backend.
        assertTrue(open(extras("title", "图文介绍", "content", "<p>首次租车享受押金减免。</p>"), "图文介绍").contains("<body style=\"margin: 0; padding: 15\"><p>首次租车享受押金减免。</p></body>"));
    }

    @Test
    public void releaseIntroLeadsToPublishingOnceSignedIn() {
        Bundle extras = extras("title", "发布好车");
        extras.putBoolean("isRcar", true);
        assertTrue(open(extras, "发布好车").contains("<h3>发布车辆</h3>"));
        View publish = page.findViewById(R.id.btn_commit);
        assertEquals(View.VISIBLE, publish.getVisibility());
        // While signed out, the button starts login and toasts instead of opening the release
        // screen.
        Screens.click(publish);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        // After sign-in, the same button on the same activity opens the release screen.
        Backend.signIn("renter@example.com");
        Screens.click(publish);
        assertEquals(ReleaseActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
