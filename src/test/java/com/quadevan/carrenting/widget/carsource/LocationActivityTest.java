/*
 * Drives the pickup-point map screen under Robolectric, and each test starts it through open()
 * with an Areainfo extra. The first test feeds a GPS fix through the shadow location manager
 * before the screen starts. It then checks the title, the single marker and the zoom, and polls
 * the main looper until the map centre follows the fix. The second test tears the screen down and
 * checks that the map's overlays are empty. The third clicks each choice of the navigation dialog
 * and reads the started intents and the toasts.
 */
package com.quadevan.carrenting.widget.carsource;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MapView;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.UsercarDetailsEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    /**
     * Passes the coordinates as strings under the key "data". setup() runs the lifecycle up to
     * resume and visible, so the title and marker exist when it returns. Each call builds a new
     * activity.
     */
    private ActivityController<LocationActivity> open() {
        UsercarDetailsEntity.Areainfo area = new UsercarDetailsEntity.Areainfo();
        area.setAreaName("宝安机场取车点");
        area.setLat("22.63");
        area.setLon("113.81");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class);
        intent.putExtra("data", area);
        return Robolectric.buildActivity(LocationActivity.class, intent).setup();
    }

    @Test
    public void showsThePickupPointAndFollowsTheUsersFix() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager slm = shadowOf(lm);
        // The provider is enabled and the fix simulated before open(), so the fix is already in
        // place when the screen starts asking for location.
        slm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.05);
        fix.setTime(System.currentTimeMillis());
        slm.simulateLocation(fix);

        LocationActivity activity = open().get();
        assertEquals("宝安机场取车点", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
        BaiduMap map = ((MapView) activity.findViewById(R.id.mapview)).getMap();
        // The only overlay is the pickup marker, placed at the extra's string coordinates parsed
        // to 22.63 and 113.81.
        assertEquals(1, map.getOverlays().size());
        MarkerOptions marker = (MarkerOptions) map.getOverlays().get(0);
        assertEquals(22.63, marker.getPosition().latitude, 1e-9);
        assertEquals(113.81, marker.getPosition().longitude, 1e-9);
        // The zoom must be exactly 18, with no tolerance.
        assertEquals(18f, map.getMapStatus().zoom, 0f);

        // the fix comes from a worker thread: the location layer then follows the user
        for (int i = 0; i < 100 && map.getMapStatus().target.latitude != 22.54; i++) {
            // Runs up to 100 rounds of 20 ms, about two seconds. Each round idles the main looper
            // so that anything posted there runs before the target latitude is checked again.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the loop ran out without the centre moving, these asserts fail and show the last
        // target.
        assertEquals(22.54, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(114.05, map.getMapStatus().target.longitude, 1e-9);
    }

    @Test
    public void leavingTheScreenReleasesTheMap() {
        ActivityController<LocationActivity> screen = open();
        BaiduMap map = ((MapView) screen.get().findViewById(R.id.mapview)).getMap();
        // The map reference is taken before teardown, so the assert reads the same map object
        // after destroy.
        screen.pause().stop().destroy();
        assertEquals(0, map.getOverlays().size());
    }

    @Test
    public void navigationChoicesHandOverOrTellWhatIsMissing() {
        LocationActivity activity = open().get();
        // Opens the navigation chooser; the latest-dialog shadow returns it, and its window holds
        // one view per choice.
        activity.findViewById(R.id.btn_navigation).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();

        dialog.getWindow().findViewById(R.id.google).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        // The web choice needs no installed app; its data URL carries the pickup point as lat,lon.
        assertEquals("http://ditu.google.cn/maps?hl=zh&mrt=loc&q=22.63,113.81", web.getDataString());

        // No map app is installed under Robolectric, so each app choice only toasts and starts
        // nothing, which the null check below confirms.
        dialog.getWindow().findViewById(R.id.txun).performClick();
        assertEquals("您尚未安装腾讯地图", ShadowToast.getTextOfLatestToast());
        dialog.getWindow().findViewById(R.id.baidu).performClick();
        assertEquals("您尚未安装百度地图或地图版本过低", ShadowToast.getTextOfLatestToast());
        dialog.getWindow().findViewById(R.id.gaode).performClick();
        assertEquals("您尚未安装高德地图或地图版本过低", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The cancel choice only dismisses the dialog.
        dialog.getWindow().findViewById(R.id.quxiao).performClick();
        assertFalse(dialog.isShowing());
    }
}
