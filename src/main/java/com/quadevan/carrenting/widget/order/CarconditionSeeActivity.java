/*
 * Shows a read-only car condition record for one order. initData reads the order id from the
 * launching intent and requests the record under tag 11. The listener registered in addListener
 * then fills the remark box, the five fixed photo slots and a grid of extra photos. The model's
 * request and its reply are tied together only by that tag. The bottom button is hidden and the
 * remark box is disabled, so nothing on this screen can be edited.
 */
package com.quadevan.carrenting.widget.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyGridView;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.CarconditionEntity;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.CarownerOrderModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CarconditionSeeActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.et_input_remarks)
    EditText etInputRemarks;
    @BindView(R.id.iv_dashboard)
    ImageView ivDashboard;
    @BindView(R.id.layout_dashboard)
    FrameLayout layoutDashboard;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.layout_front)
    FrameLayout layoutFront;
    @BindView(R.id.iv_after)
    ImageView ivAfter;
    @BindView(R.id.layout_after)
    FrameLayout layoutAfter;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.layout_left)
    FrameLayout layoutLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.layout_right)
    FrameLayout layoutRight;
    @BindView(R.id.gv_other_img)
    MyGridView gvOtherImg;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    /**
     * Sends the request in initData and hands back the reply through the listener set in
     * addListener.
     */
    private CarownerOrderModel model = null;
    /**
     * Order id taken from the intent extra "id" and sent as "indentId"; it stays empty when the
     * extra key is missing.
     */
    private String id = "";

    /**
     * Image paths for the grid. On a successful reply this list is replaced by the split list, so
     * the adapter must be given the new list through refreshData.
     */
    private List<String> datas = new ArrayList<>();
    private ImageOtherAdapter adapter = null;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_carcondition;
    }


    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("车况");
        setImmerseLayout(titleBar.layout_title);
        model=new CarownerOrderModel(this);
        // Hidden because this screen only displays a record that already exists.
        btn_commit.setVisibility(View.GONE);
        // getExtras() must return a bundle here, so the launching intent has to carry at least one
        // extra.
        id = getIntent().getExtras().getString("id", "");
        adapter=new ImageOtherAdapter(this,datas,R.layout.item_publish);
        gvOtherImg.setAdapter(adapter);
        HashMap<String, String> parms = new HashMap<>();
        parms.put("indentId", id);
        // Tag 11 is the key backData uses to recognise this reply.
        model.sendgetNetwork(11, InterfaceData.GET_CHEKUANG_IMG,parms);
    }

    @Override
    public void addListener() {
        super.addListener();
        gvOtherImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object response, int tag) {
              // Only the car condition reply (tag 11) is handled, and any other tag is ignored.
              if(11==tag){
                  HttpResult<CarconditionEntity> data= (HttpResult<CarconditionEntity>) response;
                  if("1".equals(data.getState())){
                      // Disabled before the text is set so the remark shows as read-only text.
                      etInputRemarks.setEnabled(false);
                      etInputRemarks.setText(data.getData().getRemark());
                      // Each path from the server is relative and is prefixed with
                      // Constants.SERVERIP. ic_stub is the placeholder drawable.
                      ImageLoadUtils.showImageView(CarconditionSeeActivity.this, R.drawable.ic_stub,
                              Constants.SERVERIP+data.getData().getDashboardImg(), ivDashboard);
                      ImageLoadUtils.showImageView(CarconditionSeeActivity.this, R.drawable.ic_stub,
                              Constants.SERVERIP+data.getData().getCarFrontImg(), ivFront);
                      ImageLoadUtils.showImageView(CarconditionSeeActivity.this, R.drawable.ic_stub,
                              Constants.SERVERIP+data.getData().getCarBackImg(), ivAfter);
                      ImageLoadUtils.showImageView(CarconditionSeeActivity.this, R.drawable.ic_stub,
                              Constants.SERVERIP+data.getData().getCarLeftImg(), ivLeft);
                      ImageLoadUtils.showImageView(CarconditionSeeActivity.this, R.drawable.ic_stub,
                              Constants.SERVERIP+data.getData().getCarRightImg(), ivRight);
                      // The server sends one comma-separated string, so "a.jpg,b.jpg" becomes two
                      // grid cells. When the string is null or empty, datas keeps its previous
                      // contents.
                      if(!TextUtils.isEmpty(data.getData().getEnvironmentImgs()))
                              datas= Arrays.asList(data.getData().getEnvironmentImgs().split(","));
                      // Runs in both branches, so an empty reply still refreshes the grid with the
                      // current list.
                      adapter.refreshData(datas);
                  }else{
                      // Any state other than "1" shows the server's message instead of the record.
                      ToastUtils.showToast(data.getMsg(),100);
                  }
              }
            }

            @Override
            public void backFail(IOException e, int tag) {
                // Every I/O failure shows the same no-network text, whatever the tag.
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }
        });
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Grid adapter that turns each relative path into a full URL and reuses the item_publish cell.
     */
    private class ImageOtherAdapter extends CommonAdapter<String> {
        public ImageOtherAdapter(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, String bean) {
            holder.setImageByUrl(R.id.item_grid_image, Constants.SERVERIP + bean);
            // INVISIBLE rather than GONE keeps the cell layout unchanged while hiding the delete
            // control on this read-only grid.
            holder.getView(R.id.btn_del).setVisibility(View.INVISIBLE);
        }
    }
}
