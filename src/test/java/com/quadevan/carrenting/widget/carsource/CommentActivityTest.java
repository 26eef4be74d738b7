/*
 * Seeds twelve comments on car 1, fetches the car's details through UsercarDetailsModel as the
 * details screen does, and hands them to CommentActivity. It then checks the rating, the comment
 * count, the tag totals and the list paged by load-more. Odd-numbered comments carry tag 11 only
 * and even-numbered ones tags 11 and 12, so the tag totals come to 12 and 6.
 */
package com.quadevan.carrenting.widget.carsource;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.common.myapplibrary.gson.HttpResult;
import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.UsercarDetailsEntity;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.UsercarDetailsModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static com.quadevan.carrenting.widget.carsource.CarsourceTests.await;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Builds the row view at the position and reads one text; position 0 is not a comment, since
     * the newest comment sits at 1.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCarsCommentsWithTagsPageByPage() throws Exception {
        String renter = Backend.signIn("renter@example.com");
        for (int i = 1; i <= 12; i++) {
            // Example: i = 4 gives "11,12", and i = 5 gives "11".
            CarsourceTests.comment("1", renter, "评论" + i, i % 2 == 0 ? "11,12" : "11");
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "1");
        // Tag 10 is only what the listener would be handed back; fetch ignores it.
        HttpResult<UsercarDetailsEntity> car = CarsourceTests.fetch(new UsercarDetailsModel(host), 10, InterfaceData.GET_USER_CARDETAILS, params);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class);
        intent.putExtra("data", car.getData());
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();

        // Each comment scores 8, which the screen shows as a rating of 4.
        assertEquals(4f, ((RatingBar) a.findViewById(R.id.rb_score)).getRating(), 0f);
        assertEquals("12次评论", ((TextView) a.findViewById(R.id.tv_comment_num)).getText().toString());
        GridView tags = a.findViewById(R.id.gv_comment);
        assertEquals(2, tags.getAdapter().getCount());
        assertEquals("车况良好(12)", ((TextView) tags.getAdapter().getView(0, null, tags).findViewById(R.id.tv_lable)).getText().toString());
        assertEquals("车主热情(6)", ((TextView) tags.getAdapter().getView(1, null, tags).findViewById(R.id.tv_lable)).getText().toString());

        final ListView list = a.findViewById(R.id.list);
        // 11 = one leading row plus the first page of 10 comments, newest first.
        await(() -> list.getAdapter().getCount() == 11);
        assertEquals("评论12", row(list, 1, R.id.tv_comment_content));
        assertEquals("renter", row(list, 1, R.id.tv_name));
        GridView rowTags = list.getAdapter().getView(1, null, list).findViewById(R.id.gv_comment);
        assertEquals(2, rowTags.getAdapter().getCount());

        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // The second page appends the last two, so the oldest comment sits at position 12.
        await(() -> list.getAdapter().getCount() == 13);
        assertEquals("评论1", row(list, 12, R.id.tv_comment_content));
        // Retries autoLoadMore until the layout accepts another load; the empty third page then
        // brings the toast.
        await(refresh::autoLoadMore);
        await(() -> "没有数据了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
