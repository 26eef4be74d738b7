/*
 * Shows the user's conversation list and lets a row be opened or deleted. initData builds the
 * adapter over datas and requests the list through MessageModel. Every reply comes back through
 * the one listener set in addListener, which tells list loads from deletions by tag. The list is
 * fetched again on pull-to-refresh and whenever the fragment is shown after being hidden. Deleting
 * records the row in curConver, asks for confirmation, then posts the delete; addListener uses
 * model, so it relies on initData having created it first.
 */
package com.quadevan.carrenting.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.DateUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.ConverEntity;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.MessageModel;
import com.quadevan.carrenting.widget.message.ChatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MessageFragment extends BaseFrament {


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;
    private MessageListAdapter adapter;
    private MessageModel model;
    /**
     * Backing list for the adapter; each successful list reply replaces it, and a successful
     * delete reply removes curConver from it.
     */
    private List<ConverEntity> datas = new ArrayList<>();
    /**
     * Row whose delete button was pressed most recently; it is read only when the delete reply
     * arrives, so a later delete press before that reply replaces it.
     */
    private ConverEntity curConver;


    @Override
    public int findViewByLayout() {
        return R.layout.fragment_car_message;
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setTitle("消息");
        // The model must exist before addListener attaches its callback.
        model = new MessageModel(getActivity());
        setImmerseLayout(titleBar.layout_title);
        //禁止加载时候
        refreshLayout.setEnableLoadMore(false);
        titleBar.setLeftLayoutVisibility(View.INVISIBLE);
        // The adapter starts on the still-empty datas; rows appear only after the first list
        // reply.
        adapter = new MessageListAdapter(getActivity(), datas, R.layout.item_layout_message);
        list.setAdapter(adapter);

        // First list request; the reply is handled in backData under tag CONVER_LIST.
        model.sendgetNetwork(MessageModel.CONVER_LIST, InterfaceData.GET_CONVER_LIST, null);


    }

    @Override
    public void addListener() {
        super.addListener();
        // One callback serves both requests, so the tag decides how the result object is cast and
        // handled.
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object o, int tag) {
                if (MessageModel.CONVER_LIST == tag) {
                    HttpResult<List<ConverEntity>> data = (HttpResult<List<ConverEntity>>) o;
                    // State "1" is treated as success; any other state shows the server's message
                    // and leaves the shown rows unchanged.
                    if ("1".equals(data.getState())) {
                        // datas is pointed at the reply's list, so a later delete removes from the
                        // list the adapter shows.
                        datas = data.getData();
                        adapter.refreshData(datas);
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                    // Set on each list reply, so the no-data layout can only appear once a list
                    // reply has arrived, and then shows whenever the adapter has no rows.
                    list.setEmptyView(layout_nodata);
                } else if (MessageModel.DEL_CONVER_LIST == tag) {
                    HttpResult<String> data = (HttpResult<String>) o;
                    if ("1".equals(data.getState())) {
                        // The row is removed locally only after the server confirms; on failure it
                        // stays and the message is shown.
                        datas.remove(curConver);
                        adapter.refreshData(datas);
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                }
            }

            @Override
            public void backFail(IOException exception, int tag) {
                // Any failure, for either tag, shows the same no-network text.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Ends the refresh animation after 1500 ms no matter how the request turns out,
                // then asks for the list again.
                refreshlayout.finishRefresh(1500, true, false);
                model.sendgetNetwork(MessageModel.CONVER_LIST, InterfaceData.GET_CONVER_LIST, null);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloading on every show keeps unread counts and last messages current after
            // returning from a chat.
            model.sendgetNetwork(MessageModel.CONVER_LIST, InterfaceData.GET_CONVER_LIST, null);
        }
    }

    /**
     * Binds one ConverEntity to a row of item_layout_message, with a swipe menu holding the delete
     * button.
     */
    private class MessageListAdapter extends CommonAdapter<ConverEntity> {
        public MessageListAdapter(Context context, List<ConverEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final ConverEntity data) {
            final SwipeMenuLayout swipemenu = holder.getView(R.id.swipemenu);
            holder.setText(R.id.tv_title, data.getTitle());
            // For a time in the "yyyy-MM-dd HH:mm:ss" pattern, characters 11 to 15 are the HH:mm
            // part, so a message from today shows only its hour and minute; older ones show the
            // full string.
            if (DateUtils.isToday(data.getUpdateTime(), "yyyy-MM-dd HH:mm:ss")) {
                holder.setText(R.id.tv_time, data.getUpdateTime().substring(11, 16));
            } else {
                holder.setText(R.id.tv_time, data.getUpdateTime());
            }

            // Image messages show a fixed placeholder text instead of their content.
            if ("img".equals(data.getMsgType())) {
                holder.setText(R.id.tv_content, "[图片]");
            } else {
                holder.setText(R.id.tv_content, data.getNewMsg());
            }
            // An empty unread count is shown as 0.
            int num = 0;
            if (!TextUtils.isEmpty(data.getReadNum())) {
                num = Integer.parseInt(data.getReadNum());
            }
            // The badge is attached to the row root once and kept in its tag, so a recycled row
            // reuses it to show this conversation's unread count.
            Badge badge = (Badge) holder.getView(R.id.layout_root).getTag();
            if (badge == null) {
                badge = new QBadgeView(getActivity()).bindTarget(holder.getView(R.id.layout_root));
                holder.getView(R.id.layout_root).setTag(badge);
            }
            badge.setBadgeNumber(num);
            badge.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge.setShowShadow(true);
            badge.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                @Override
                public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                }
            });

            // Opening a row passes only the conversation id, under the key "id", to ChatActivity.
            holder.getView(R.id.layout_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getId());
                    mystartActivity(ChatActivity.class, bundle);

                }
            });
            // Closing the menu first returns the row to its normal position; the row is stored so
            // the delete reply knows what to remove.
            holder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    swipemenu.smoothClose();
                    curConver = data;
                    showDel(data.getId());

                }
            });
        }

        /**
         * Confirmation dialog for deleting conversation id; OK posts the delete, whose reply is
         * handled under DEL_CONVER_LIST in backData.
         */
        private void showDel(final String id) {
            final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.layout_dialog,
                    Gravity.CENTER);
            Window window = dialog.getWindow();
            TextView tv_dialog_title = window.findViewById(R.id.tv_dialog_title);
            Button btn_cancel = window.findViewById(R.id.btn_cancel);
            Button btn_ok = window.findViewById(R.id.btn_ok);
            tv_dialog_title.setText("是否确认删除?");
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> parms = new HashMap<>();
                    parms.put("id", id);
                    model.sendpostNetwork(MessageModel.DEL_CONVER_LIST, InterfaceData.DEL_CONVER_LIST, parms);
                    // Dismissed right after sending, so the row stays visible until a successful
                    // reply removes it.
                    dialog.dismiss();
                }
            });
        }
    }
}
