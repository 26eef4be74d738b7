/*
 * Shows a car's rating and tag counts in a list header, with a paged list of user comments below
 * it. findViewByLayout inflates the header, initView finds its widgets, and initData reads a
 * serialized UsercarDetailsEntity from the intent extra "data", fills the header and requests page
 * 1. The model listener registered in addListener replaces the rows for page 1 and appends them
 * for later pages. Pull-to-refresh resets page to 1, and load-more advances page while it is below
 * totalPage. Each request carries the same carId, page and pageSize parameters.
 */
package com.quadevan.carrenting.widget.carsource;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.EvalListEntity;
import com.quadevan.carrenting.entity.UsercarDetailsEntity;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.UsercarDetailsModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评论更多
 */

public class CommentActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.list)
    ListView list;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private RatingBar rb_score;
    private TextView tv_comment_num;
    private MyGridView gv_comment;
    private CheckedTextView btn_updown;
    /**
     * Header inflated with no parent in findViewByLayout; the header widgets are read from it in
     * initView and it is added to the list in initData.
     */
    private View view;


    private UsercarDetailsModel model;
    private CommentLabelAdapetr adapetr = null;
    private CommentListAdapter commentListAdapter = null;
    /**
     * The car's full tag list, replaced in initData by the entity's own list.
     */
    private List<UsercarDetailsEntity.Tags> tags = new ArrayList<>();
    /**
     * The first six tags, filled only when the car has more than six.
     */
    private List<UsercarDetailsEntity.Tags> temptags = new ArrayList<>();
    private List<EvalListEntity.DataBean> datas = new ArrayList<>();

    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;

    private String carId = "";
    /**
     * Current comment page, starting at 1; it is sent as "draw".
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * The total from the last successful response; onLoadMore stops once page reaches it.
     */
    private int totalPage = 0;

    @Override
    public int findViewByLayout() {
        // Must be inflated before initView runs, because initView looks up the header widgets from
        // this view.
        view = getLayoutInflater().inflate(R.layout.head_layout_comment, null);
        return R.layout.activity_layout_comment;
    }

    @Override
    public void initView() {
        super.initView();
        rb_score = view.findViewById(R.id.rb_score);
        tv_comment_num = view.findViewById(R.id.tv_comment_num);
        gv_comment = view.findViewById(R.id.gv_comment);
        btn_updown = view.findViewById(R.id.btn_updown);


    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("评论");
        setImmerseLayout(titleBar.layout_title);
        list.addHeaderView(view);
        model = new UsercarDetailsModel(this);

        adapetr = new CommentLabelAdapetr(this, tags, R.layout.item_layout_lable);
        gv_comment.setAdapter(adapetr);
        commentListAdapter = new CommentListAdapter(this, datas, R.layout.item_layout_comment);
        list.setAdapter(commentListAdapter);


        // Expects the caller to put a serializable UsercarDetailsEntity under the key "data".
        UsercarDetailsEntity data = (UsercarDetailsEntity) getIntent().getExtras().getSerializable("data");
        carId = data.getId();

        if (!TextUtils.isEmpty(data.getScore())) {
            // The score is halved for the rating bar, e.g. "8" gives 4 stars; an empty score gives
            // 0.
            rb_score.setRating(Float.parseFloat(data.getScore()) / 2);
        } else {
            rb_score.setRating(0);
        }
        tv_comment_num.setText(data.getCommentNum() + "次评论");


        tags = data.getTags();
        // Over six tags, only the first six are shown and the toggle appears, e.g. 9 tags show 6.
        // subList returns a view backed by tags, not a copy.
        if (tags != null && tags.size() > 6) {
            temptags = tags.subList(0, 6);
            adapetr.refreshData(temptags);
            btn_updown.setVisibility(View.VISIBLE);
        } else {
            adapetr.refreshData(tags);
            btn_updown.setVisibility(View.INVISIBLE);
        }

        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("carId", carId);
        // The page goes as "draw" and the page size as "length".
        parms.put("draw", page + "");
        parms.put("length", pageSize + "");
        model.sendgetNetwork(UsercarDetailsModel.CAR_COMMET, InterfaceData.GET_CAR_EVAL, parms);
    }

    @Override
    public void addListener() {
        super.addListener();
        btn_updown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When checked, the tags collapse back to six; when unchecked, the full list is
                // shown and the button is hidden. The checked state flips after either branch.
                if (btn_updown.isChecked()) {
                    adapetr.refreshData(temptags);
                } else {
                    btn_updown.setVisibility(View.INVISIBLE);
                    adapetr.refreshData(tags);
                }
                btn_updown.setChecked(!btn_updown.isChecked());
            }
        });
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object o, int tag) {
                // The shared model may return other requests, so only CAR_COMMET responses are
                // handled here.
                if (UsercarDetailsModel.CAR_COMMET == tag) {
                    HttpResult<EvalListEntity> data = (HttpResult<EvalListEntity>) o;
                    // A state of "1" is treated as success; any other state shows the server's
                    // message.
                    if ("1".equals(data.getState())) {
                        totalPage = data.getData().getOtherData().getTotal();
                        // Page 1 replaces the rows, as after a refresh; later pages are appended,
                        // e.g. page 2 adds up to ten more rows.
                        if (page == 1) {
                            datas.clear();
                        }
                        datas.addAll(data.getData().getData());
                        commentListAdapter.refreshData(datas);
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                    // Set after every response, so layout_nodata shows whenever the list has no
                    // comment rows.
                    list.setEmptyView(layout_nodata);
                }

            }

            @Override
            public void backFail(IOException e, int tag) {
                // A failed request only shows the no-network message; page is not rolled back.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3, two more loads fetch pages 2 and 3; the next load shows the
                // "no more data" toast.
                if (page < totalPage) {
                    page = page + 1;
                    HashMap<String, String> parms = new HashMap<String, String>();
                    parms.put("carId", carId);
                    parms.put("draw", page + "");
                    parms.put("length", pageSize + "");
                    model.sendgetNetwork(UsercarDetailsModel.CAR_COMMET, InterfaceData.GET_CAR_EVAL, parms);
                    // Closes the footer after 1500 ms, whether or not the response has arrived by
                    // then.
                    refreshLayout.finishLoadMore(1500);
                } else {
                    refreshLayout.finishLoadMore(true);
                    ToastUtils.showToast("没有数据了", 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the header after 1500 ms as a success, without marking the list as having
                // no more data.
                refreshLayout.finishRefresh(1500, true, false);
                page = 1;
                HashMap<String, String> parms = new HashMap<String, String>();
                parms.put("carId", carId);
                parms.put("draw", page + "");
                parms.put("length", pageSize + "");
                model.sendgetNetwork(UsercarDetailsModel.CAR_COMMET, InterfaceData.GET_CAR_EVAL, parms);
            }
        });
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:

                onBackPressed();
                break;
        }
    }

    private class CommentListAdapter extends CommonAdapter<EvalListEntity.DataBean> {

        /**
         * Reassigned on every row bind, so it only holds the adapter of the last row bound.
         */
        LabelAdapetr adapetr;


        public CommentListAdapter(Context context, List<EvalListEntity.DataBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final EvalListEntity.DataBean data) {
            // Avatar paths from the server are relative, so the server address is put in front of
            // them.
            holder.setImageByUrl(R.id.iv_head, Constants.SERVERIP + data.getHeadImg());
            holder.setText(R.id.tv_name, data.getNickname());
            holder.setText(R.id.tv_time, data.getCreateTime());
            holder.setText(R.id.tv_comment_content, data.getContent());

            final List<EvalListEntity.DataBean.TagsBean> tagsData = data.getTags();
            MyGridView glist = holder.getView(R.id.gv_comment);
            // A fresh adapter is built on each bind, so a recycled row shows its new comment's
            // tags.
            adapetr = new LabelAdapetr(CommentActivity.this, tagsData, R.layout.item_layout_lable);
            glist.setAdapter(adapetr);
        }
    }

    private class LabelAdapetr extends CommonAdapter<EvalListEntity.DataBean.TagsBean> {
        public LabelAdapetr(Context context, List<EvalListEntity.DataBean.TagsBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, EvalListEntity.DataBean.TagsBean bean) {
            CheckedTextView tv_lable = holder.getView(R.id.tv_lable);
            String types = bean.getTagName();
            tv_lable.setText(types);
        }
    }

    private class CommentLabelAdapetr extends CommonAdapter<UsercarDetailsEntity.Tags> {

        public CommentLabelAdapetr(Context context, List<UsercarDetailsEntity.Tags> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, UsercarDetailsEntity.Tags bean) {
            CheckedTextView tv_lable = holder.getView(R.id.tv_lable);
            // Shows each tag with its count, e.g. name "Clean" and num 5 give "Clean(5)".
            String types = bean.getTagName() + "(" + bean.getNum() + ")";
            tv_lable.setText(types);
        }
    }

}
