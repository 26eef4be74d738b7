/*
 * Collects a reason for cancelling an order and submits it. initData requests the "indent" cancel
 * labels, and the order id comes from the intent extras. The model's listener routes each response
 * by its tag: it either fills the label grid or, after a successful cancel, finishes with result
 * code 101. Tapping a label flips its checked flag and rebuilds the comma-joined labels string,
 * which the commit button sends along with the typed reason. When more than six labels arrive,
 * only the first six show until the toggle button expands the list.
 */
package com.quadevan.carrenting.widget.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;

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
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.LableBean;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.UserOrderModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CancelOrderActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.gv_comment)
    MyGridView gvComment;
    @BindView(R.id.btn_updown)
    CheckedTextView btnUpdown;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.et_input_reason)
    EditText etReason;

    /**
     * Built over the initial empty tags list; labels arrive later through refreshData, because
     * tags is replaced rather than filled.
     */
    private LabelAdapetr adapetr = null;

    private UserOrderModel model;

    /**
     * Comma-joined names of the checked labels, rebuilt on each tap; empty when none is checked.
     */
    private String labels = "";
    private String id = "";

    private List<LableBean> tags = new ArrayList<>();
    /**
     * Holds the first six entries of tags when there are more than six, sharing the same label
     * objects.
     */
    private List<LableBean> temptags = new ArrayList<>();

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_cancelreason;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        setImmerseLayout(titleBar.layout_title);

        model = new UserOrderModel(this);

        adapetr = new LabelAdapetr(this, tags, R.layout.item_layout_lable2);
        gvComment.setAdapter(adapetr);
        // The screen expects intent extras here; a missing "id" key falls back to an empty string.
        id = getIntent().getExtras().getString("id", "");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("type", "indent");
        model.sendgetNetwork(UserOrderModel.ORDER_QX_LABEL, InterfaceData.GET_CANCEL_LABEL, parms);
    }

    @Override
    public void addListener() {
        super.addListener();
        gvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id1) {

                // position indexes tags directly. This matches the grid because the collapsed view
                // shows tags' first six entries in the same order, so both views map each row to
                // the same label.
                boolean isCheak = !tags.get(position).isCheak();
                tags.get(position).setCheak(isCheak);

                // Rebuilt before redrawing so labels always mirrors the checked flags.
                getCheakLabel();
                adapetr.notifyDataSetChanged();
            }
        });
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object response, int tag) {
                if (UserOrderModel.ORDER_QX_LABEL == tag) {
                    HttpResult<List<LableBean>> data = (HttpResult<List<LableBean>>) response;
                    // State "1" is treated as success; any other state shows the server's message.
                    if ("1".equals(data.getState())) {
                        tags = data.getData();

                        // For example, nine labels show six cells and keep the toggle, while six
                        // or fewer hide the toggle and show them all.
                        if (null != tags && tags.size() > 6) {
                            temptags = tags.subList(0, 6);
                            adapetr.refreshData(temptags);
                        } else {
                            btnUpdown.setVisibility(View.INVISIBLE);
                            adapetr.refreshData(tags);
                        }
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                } else if (UserOrderModel.ORDER_QX == tag) {
                    HttpResult<String> data = (HttpResult<String>) response;
                    if ("1".equals(data.getState())) {
                        setResult(101);
                        onBackPressed();
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                }
            }

            @Override
            public void backFail(IOException e, int tag) {
                // The same network message covers both requests; tag is not consulted.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    /**
     * Walks all of tags, not just the shown cells, so labels checked before collapsing still
     * count; checked names a and c give "a,c".
     */
    private void getCheakLabel() {
        labels = "";

        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).isCheak()) {
                if (TextUtils.isEmpty(labels)) {
                    labels = labels + tags.get(i).getTagName();
                } else {
                    labels = labels + "," + tags.get(i).getTagName();
                }
            }
        }
    }


    @OnClick({R.id.btn_title_left, R.id.btn_updown, R.id.btn_commit})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_updown:
                if (null != tags && tags.size() > 6) {
                    // The checked state marks the full list as shown: when checked, the grid
                    // collapses to six, otherwise it expands, and then the state flips.
                    if (btnUpdown.isChecked()) {
                        adapetr.refreshData(temptags);
                    } else {
                        adapetr.refreshData(tags);
                    }
                    btnUpdown.setChecked(!btnUpdown.isChecked());
                }
                break;
            case R.id.btn_commit:
                // Appending "" turns the Editable into a String.
                String reason = etReason.getText() + "";

                // Either a typed reason or at least one checked label is enough to submit.
                if (TextUtils.isEmpty(reason) && TextUtils.isEmpty(labels)) {
                    ToastUtils.showToast("请填写取消理由", 100);
                } else {
                    HashMap<String, String> parms = new HashMap<>();
                    parms.put("id", id);
                    parms.put("cancelReason", reason);
                    parms.put("cancelTag", labels);
                    // The reply returns to backData under the ORDER_QX tag.
                    model.sendpostNetwork(UserOrderModel.ORDER_QX, InterfaceData.DO_CANCEL_ORDER, parms);
                }
                break;
        }
    }

    private class LabelAdapetr extends CommonAdapter<LableBean> {
        public LabelAdapetr(Context mContext, List<LableBean> mData, int mLayoutId) {
            super(mContext, mData, mLayoutId);
        }

        /**
         * Draws each label with its name and checked flag, so notifyDataSetChanged after a tap
         * shows the flipped state.
         */
        @Override
        public void convert(ViewHolder holder, LableBean bean) {
            CheckedTextView tv_lable = holder.getView(R.id.tv_lable);
            String types = bean.getTagName();
            tv_lable.setText(types);
            tv_lable.setChecked(bean.isCheak());
        }

    }
}
