/*
 * Lets a user rate and review a finished order. initData fills the order summary from the
 * serialized order in the intent and requests the comment labels (tag 10). The label reply is
 * shown either as the first six labels or as all of them, toggled by btnUpdown. Tapping a label
 * flips its checked flag and rebuilds the comma-joined id string. The commit button posts content,
 * label ids and score (tag 11), and a successful post sets result 101 and closes the screen.
 */
package com.quadevan.carrenting.widget.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyGridView;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.LableBean;
import com.quadevan.carrenting.entity.UserorderEntity;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.EvaluateModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EvaluateActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rb_score)
    RatingBar rbScore;
    @BindView(R.id.gv_comment)
    MyGridView gvComment;
    @BindView(R.id.btn_updown)
    CheckedTextView btnUpdown;
    @BindView(R.id.et_input_content)
    EditText etContent;

    private EvaluateModel model;

    /**
     * Full label list from the server, and the list that holds every checked flag.
     */
    private List<LableBean> tags = new ArrayList<>();
    /**
     * First six labels; it is a subList view of tags, so both share the same LableBean objects.
     */
    private List<LableBean> temptags = new ArrayList<>();

    private String indentId = "";//订单号ID

    private CommentLabelAdapetr adapetr;
    /**
     * Comma-joined ids of the checked labels, rebuilt by getCheakLabel after every tap.
     */
    private String ids = "";

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_evaluate;
    }


    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("评论");
        setImmerseLayout(titleBar.layout_title);
        model = new EvaluateModel(this);

        // The adapter starts on the empty tags list and is given real data in the tag 10 reply.
        adapetr = new CommentLabelAdapetr(this, tags, R.layout.item_layout_lable);
        gvComment.setAdapter(adapetr);
        HashMap<String, String> parms = new HashMap<>();
        parms.put("type", "comment");
        model.sendgetNetwork(10, InterfaceData.GET_COMMENT_LABEL, parms);

        // The caller must pass a UserorderEntity.DataBean under "data"; its id becomes the
        // indentId posted with the comment.
        UserorderEntity.DataBean od = (UserorderEntity.DataBean) getIntent().getSerializableExtra("data");
        indentId = od.getId();
        ImageLoadUtils.showImageView(this, R.drawable.ic_stub,
                Constants.SERVERIP + od.getFistImg(), ivImg);
        tvTitle.setText(od.getCarName());
        // Only the first 16 characters are kept, so a non-null time shorter than that makes
        // substring throw.
        if (od.getStartTime() != null)
            tvStartTime.setText("开始时间：" + od.getStartTime().substring(0, 16));
        if (od.getEndTime() != null)
            tvEndTime.setText("结束时间：" + od.getEndTime().substring(0, 16));
    }

    @Override
    public void addListener() {
        super.addListener();
        gvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i is taken from the full tags list. This is correct in both views because
                // the six shown when collapsed are the first six of tags.
                tags.get(i).setCheak(!tags.get(i).isCheak());
                getCheakLabel();
                adapetr.notifyDataSetChanged();
            }
        });
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object response, int tag) {
                if (10 == tag) {
                    HttpResult<List<LableBean>> data = (HttpResult<List<LableBean>>) response;
                    if ("1".equals(data.getState())) {
                        tags = data.getData();
                        // More than six labels shows a collapsed view plus the expand control. Six
                        // or fewer shows all labels and hides the control.
                        if (tags != null && tags.size() > 6) {
                            temptags = tags.subList(0, 6);
                            adapetr.refreshData(temptags);
                            btnUpdown.setVisibility(View.VISIBLE);
                        } else {
                            adapetr.refreshData(tags);
                            btnUpdown.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }

                } else if (11 == tag) {
                    HttpResult<String> data = (HttpResult<String>) response;
                    if ("1".equals(data.getState())) {
                        // Result code 101 is set before closing so the calling screen can tell
                        // that the comment was posted.
                        setResult(101);
                        onBackPressed();
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                }
            }

            @Override
            public void backFail(IOException e, int tag) {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);

            }
        });

    }

    /**
     * Walks the full list in list order, not tap order. For example, checked labels with ids 3 and
     * 7 give "3,7", and no checked labels give "".
     */
    private void getCheakLabel() {
        ids = "";
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).isCheak()) {
                if (TextUtils.isEmpty(ids)) {
                    ids += tags.get(i).getId();
                } else {
                    ids += "," + tags.get(i).getId();
                }
            }
        }
        LogUtil.v("TAG==", ids + "==");
    }

    @OnClick({R.id.btn_title_left, R.id.btn_updown, R.id.btn_commit})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_updown:
                // Checked means the list is expanded. So a click while checked collapses it to
                // temptags, a click while unchecked shows every label, and the flag then flips.
                if (tags != null && tags.size() > 6) {
                    if (btnUpdown.isChecked()) {
                        adapetr.refreshData(temptags);
                    } else {
                        adapetr.refreshData(tags);
                    }
                    btnUpdown.setChecked(!btnUpdown.isChecked());
                }
                break;
            case R.id.btn_commit:
                // Concatenating with "" turns the Editable into a String for the emptiness check
                // and the request.
                String content = "" + etContent.getText();
                // The rating is doubled and truncated before sending. For example, 3.5 stars
                // becomes "7", and 3.25 becomes 6.5, which truncates to "6".
                String score = "" + (int) (rbScore.getRating() * 2);
                // Empty content is reported before missing labels, and the request is only sent
                // when both are present.
                if (TextUtils.isEmpty(content) || TextUtils.isEmpty(ids)) {
                    if (TextUtils.isEmpty(content))
                        ToastUtils.showToast("请输入评价内容！", 100);
                    else
                        ToastUtils.showToast("请选择评论标签！", 100);
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("indentId", indentId);
                params.put("content", content);
                params.put("tagIds", ids);
                params.put("score", score);
                model.sendpostNetwork(11, InterfaceData.DO_COMMENT, params);
                break;
            default:
                break;
        }
    }

    private class CommentLabelAdapetr extends CommonAdapter<LableBean> {
        public CommentLabelAdapetr(Context context, List<LableBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, LableBean bean) {
            // The checked state is set on every bind, so reused cells always match the label's
            // current flag.
            CheckedTextView tv_lable = holder.getView(R.id.tv_lable);
            String types = bean.getTagName();
            tv_lable.setText(types);
            tv_lable.setChecked(bean.isCheak());
        }
    }
}
