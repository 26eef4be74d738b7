/*
 * Opens the offline screen whenever this receiver gets a broadcast, whatever the intent holds.
 */
package com.quadevan.carrenting.alipush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quadevan.carrenting.widget.login.OfflineActivity;

public class OfflineReceiver extends BroadcastReceiver {
    public static final String ACTION_FLAG="com.quadevan.exit";
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent offlineIntent = new Intent(context, OfflineActivity.class);
        // The receiver's context is not an Activity, so the new task flag is needed to start one.
        offlineIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(offlineIntent);
    }
}
