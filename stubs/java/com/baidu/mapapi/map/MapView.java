package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu Map's MapView: a plain one, since the map renderer and its tiles are not
 * here. It draws no map: child 0 is a blank surface, child 1 the logo, child 2 the scale, child 3
 * the zoom buttons (which change the zoom of the map status). Its BaiduMap keeps the markers, the
 * map status and the location layer. A tap on the surface reaches the map click listener with the
 * point under the finger, from the status centre and zoom (256 px of world per zoom level 0, as
 * web maps count). From a test: dispatch a down and an up MotionEvent at (x, y) on getChildAt(0).
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private final TextView scale;
    private final LinearLayout zoom;
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View surface = new View(context);
        surface.setBackgroundColor(0xFFEAE6DF);
        surface.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                return touch(v, e);
            }
        });
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView logo = new TextView(context);
        logo.setText("Baidu 地图");
        logo.setTextColor(Color.GRAY);
        addView(logo, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.START));
        scale = new TextView(context);
        scale.setTextColor(Color.DKGRAY);
        addView(scale, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        zoom = new LinearLayout(context);
        zoom.setOrientation(LinearLayout.VERTICAL);
        zoom.addView(zoomButton("+", 1));
        zoom.addView(zoomButton("-", -1));
        addView(zoom, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        showScale();
    }

    private Button zoomButton(String text, final int step) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MapStatus s = map.getMapStatus();
                map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(s.target, Math.max(3, Math.min(21, s.zoom + step))));
                showScale();
            }
        });
        return b;
    }

    private void showScale() {
        // metres per 100 px at the equator
        scale.setText(Math.round(100 * 40075016.0 / (256 * Math.pow(2, map.getMapStatus().zoom))) + " m");
    }

    private boolean touch(View v, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(e.getX() - downX) <= slop && Math.abs(e.getY() - downY) <= slop) {
                MapStatus s = map.getMapStatus();
                double degPerPx = 360 / (256 * Math.pow(2, s.zoom));
                map.click(new LatLng(s.target.latitude - (e.getY() - v.getHeight() / 2f) * degPerPx,
                        s.target.longitude + (e.getX() - v.getWidth() / 2f) * degPerPx));
            }
        }
        return true;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
        scale.setVisibility(show ? VISIBLE : GONE);
    }

    public void showZoomControls(boolean show) {
        zoom.setVisibility(show ? VISIBLE : GONE);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
