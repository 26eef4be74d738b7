/*
 * Search screen for areas that offers three ways to open the car-source results screen. Tags built
 * from HomeFragment.homeData fill two flow layouts, and a tap on a tag sends its text as "content"
 * and its type as "areaType". Typed text is pushed into a PublishSubject that debounces for 200
 * ms, drops empty strings and switchMaps to a network query. A successful reply refills datas,
 * which the popup list's adapter also uses, and then the popup opens under the title bar. The IME
 * search action sends only the trimmed text as "content". onDestroy disposes the subscription that
 * initEdt creates.
 */
package com.quadevan.carrenting.widget.home;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.FlowLayout;
import com.google.common.reflect.TypeToken;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.HomeEntity;
import com.quadevan.carrenting.fragment.HomeFragment;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.widget.carsource.CarsourceActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.title)
    FrameLayout title;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.flowLayout_eare)
    FlowLayout flowLayouteare;
    //搜索弹窗
    private CustomPopupWindow pop;

    private ResultAdapter adapter;
    /**
     * Shared by three parts: the network callback fills it, ResultAdapter displays it, and the
     * popup's row click reads it by position.
     */
    private List<HomeEntity.AreaDataBean> datas = new ArrayList<>();

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_search;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        setImmerseLayout(title);
        // The tag rows depend on HomeFragment having already loaded its data. If homeData is null,
        // both flow layouts stay empty.
        HomeEntity data = HomeFragment.homeData;
        if (data != null) {
            addLable(data.getMainArea());
            addeareLable(data.getArea());
        }
        // initEdt creates the subject and the disposable. initPop creates pop, which onBackPressed
        // and the search observer use without a null check.
        initEdt();
        initPop();
    }

    @Override
    public void addListener() {
        super.addListener();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled here; returning false lets other editor actions
                // fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏输入法
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String content = etSearch.getText().toString().trim();
                    // The text is trimmed before the check, so input made only of spaces gives the
                    // "请输入关键词" toast instead of a search. The action is consumed in both branches.
                    if (!TextUtils.isEmpty(content)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("content", content);
                        mystartActivity(CarsourceActivity.class, bundle);
                    } else {
                        ToastUtils.showToast("请输入关键词", 100);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.btn_cancel})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the popup is open, the first back press only closes it and a second one leaves the
        // screen. The cancel button goes through here too.
        if (pop.isShowing()) {
            pop.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the debounced search chain so that no reply can update the popup after the screen
        // is gone.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * 添加标签
     *
     * @param datas
     */
    private void addLable(List<HomeEntity.AreaDataBean> datas) {
        // Each area becomes a tag with 7 dp side margins and a 10 dp top margin. The bean is
        // stored as the tag, and the click reads it back for its type.
        for (int i = 0; i < datas.size(); i++) {
            final TextView lable = (TextView) getLayoutInflater().inflate(R.layout.layout_tuijian, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DisplayUtil.dip2px(this, 7f);
            params.rightMargin = DisplayUtil.dip2px(this, 7f);
            params.topMargin = DisplayUtil.dip2px(this, 10f);
            params.gravity = Gravity.CENTER_VERTICAL;

            lable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag's displayed name is sent as "content" and the bean's type as
                    // "areaType", the same keys the popup rows use.
                    HomeEntity.AreaDataBean area = (HomeEntity.AreaDataBean) lable.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("content", "" + lable.getText());
                    bundle.putString("areaType", area.getType());
                    mystartActivity(CarsourceActivity.class, bundle);
                }
            });
            lable.setTag(datas.get(i));
            lable.setText(datas.get(i).getAreaName());
            lable.setLayoutParams(params);
            flowLayout.addView(lable);
        }
    }

    private void addeareLable(List<HomeEntity.AreaDataBean> datas) {
        // Does the same work as addLable, but for the second list, and adds the tags to
        // flowLayouteare.
        for (int i = 0; i < datas.size(); i++) {
            final TextView lable = (TextView) getLayoutInflater().inflate(R.layout.layout_tuijian, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DisplayUtil.dip2px(this, 7f);
            params.rightMargin = DisplayUtil.dip2px(this, 7f);
            params.topMargin = DisplayUtil.dip2px(this, 10f);
            params.gravity = Gravity.CENTER_VERTICAL;

            lable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeEntity.AreaDataBean area = (HomeEntity.AreaDataBean) lable.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("content", "" + lable.getText());
                    bundle.putString("areaType", area.getType());
                    mystartActivity(CarsourceActivity.class, bundle);
                }
            });
            lable.setTag(datas.get(i));
            lable.setText(datas.get(i).getAreaName());
            lable.setLayoutParams(params);
            flowLayouteare.addView(lable);
        }
    }

    //初始化输入框
    private void initEdt() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank text closes any open popup instead of searching. Non-blank text is passed
                // on untrimmed, so "  bmw" is queried with its leading spaces.
                if (editable.toString().trim().isEmpty()) {
                    if (pop != null) {
                        pop.dismiss();
                    }
                } else {
                    startSearch(editable.toString());
                }
            }
        });

        mPublishSubject = PublishSubject.create();
        // debounce forwards a value only after 200 ms of no typing, so fast typing of "a" then
        // "ab" queries only "ab". switchMap drops the pending request for an older query when a
        // newer one arrives.
        DisposableObserver<String> observer = mPublishSubject.debounce(200, TimeUnit.MILLISECONDS)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        return s.length() > 0;
                    }
                })
                .switchMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String query) throws Exception {
                        return getSearchObservable(query);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // Reached only after getSearchObservable has refilled datas, so the
                        // adapter redraws the new rows before the popup opens below the title bar.
                        adapter.notifyDataSetChanged();
                        pop.showAsDropDown(title, 0, 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(observer);
    }

    /**
     * Receives each non-blank edit from startSearch and feeds the chain built in initEdt.
     */
    private PublishSubject<String> mPublishSubject;

    /**
     * Holds the search subscription from initEdt; it is disposed when the screen is destroyed.
     */
    private CompositeDisposable mCompositeDisposable;

    private void startSearch(String query) {
        mPublishSubject.onNext(query);
    }

    /**
     * Emits the query once, and only when the server replies with state "1" and a non-empty list.
     * Every other outcome emits nothing, so the observer never opens the popup for it. The create
     * block is subscribed on the io scheduler.
     */
    private Observable<String> getSearchObservable(final String query) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> observableEmitter) throws Exception {
                LogUtil.v("TAG", "开始请求，关键词为：" + query);
                HashMap<String, String> parms = new HashMap<>();
                // The raw typed text is sent as the areaName parameter.
                parms.put("areaName", query);
                OkHttpUtils
                        .get()
                        .url(InterfaceData.DO_QUERY_SERCH)
                        .params(parms)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed request shows the network-error toast and completes
                                // without a value, so the popup is not opened.
                                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
                                observableEmitter.onComplete();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // A reply for a search that newer text or closing the screen has
                                // replaced is dropped.
                                if (observableEmitter.isDisposed()) {
                                    return;
                                }
                                Type type = new TypeToken<HttpResult<List<HomeEntity.AreaDataBean>>>() {
                                }.getType();
                                HttpResult<List<HomeEntity.AreaDataBean>> data = GsonUtils.getInstance().gsonJson(response, type);
                                // A successful reply replaces all of datas before the query is
                                // emitted, and the observer then redraws the list.
                                if ("1".equals(data.getState()) && data.getData().size() > 0) {
                                    datas.clear();
                                    datas.addAll(data.getData());
                                    LogUtil.v("SearchActivity", "结束请求，关键词为：" + query);
                                    observableEmitter.onNext(query);
                                    observableEmitter.onComplete();
                                } else {
                                    // A reply with another state or with no rows closes any popup
                                    // that is still showing the previous results.
                                    if (pop != null) {
                                        pop.dismiss();
                                    }
                                }
                            }
                        });
            }
        }).subscribeOn(Schedulers.io());
    }

    private void initPop() {
        // The popup fills the screen in both directions with background alpha 1f. Its ListView
        // shows datas through ResultAdapter.
        pop = new CustomPopupWindow.Builder(this).setContentView(R.layout.layout_res_list).setwidth(
                WindowManager.LayoutParams.MATCH_PARENT).setheight(WindowManager.LayoutParams.MATCH_PARENT).setBackgroundAlpha(1f).build();
        ListView listView = (ListView) pop.getItemView(R.id.lv_list);
        adapter = new ResultAdapter(this, datas, R.layout.item_layout_txt);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putString("content", datas.get(i).getAreaName());
                bundle.putString("areaType", datas.get(i).getType());
                mystartActivity(CarsourceActivity.class, bundle);
                // The chosen row's name and type go to the results screen, and then the popup is
                // closed.
                pop.dismiss();
            }
        });
    }

    private class ResultAdapter extends CommonAdapter<HomeEntity.AreaDataBean> {

        public ResultAdapter(Context context, List<HomeEntity.AreaDataBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, HomeEntity.AreaDataBean areaDataBean) {
            // Each row shows just the area name in its tv_label text view.
            holder.setText(R.id.tv_label, areaDataBean.getAreaName());
        }
    }
}
