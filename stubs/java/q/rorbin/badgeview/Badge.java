package q.rorbin.badgeview;

import android.view.View;

/**
 * Stand-in for the badge interface of BadgeView (q.rorbin.badgeview), which no registry serves;
 * QBadgeView is the one implementation.
 */
public interface Badge {

    Badge setBadgeNumber(int number);

    Badge setBadgeGravity(int gravity);

    Badge setShowShadow(boolean showShadow);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    interface OnDragStateChangedListener {
        int STATE_START = 1;
        int STATE_DRAGGING = 2;
        int STATE_DRAGGING_OUT_OF_RANGE = 3;
        int STATE_CANCELED = 4;
        int STATE_SUCCEED = 5;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
