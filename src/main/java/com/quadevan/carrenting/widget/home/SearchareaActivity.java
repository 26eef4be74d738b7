/*
 * Lets the user pick an area in one of three ways: tapping a hot label built from
 * HomeFragment.homeData, typing a keyword and pressing the keyboard search key, or choosing a
 * server match from a full-screen dropdown. Typed text goes from the TextWatcher into a
 * PublishSubject, which debounces it, drops empty strings and switchMaps it to a network query on
 * an io thread. A successful query refills the shared datas list, then on the main thread the
 * adapter is notified and the dropdown shown. Every choice path sets content (and sometimes
 * areaType) and ends in onBackPressed, which returns them with result code 102. initEdt must run
 * before initPop's dropdown is used and before onDestroy, because it creates the subject and
 * mCompositeDisposable.
 */
package com.quadevan.carrenting.widget.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

public class SearchareaActivity extends BaseActivity {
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
    /**
     * Receives each non-blank text change from the watcher; created in initEdt, so startSearch
     * must not be called before that.
     */
    private PublishSubject<String> mPublishSubject;
    /**
     * The chosen or typed area name; onBackPressed returns a result only when it is non-empty.
     */
    private String content = "";
    /**
     * Set only by label and dropdown taps, so a keyword submitted with the search key is returned
     * with the areaType it last held, "" by default.
     */
    private String areaType="";
    /**
     * The dropdown adapter is built on this list, and the network callback clears and refills it
     * before the adapter is notified.
     */
    private List<HomeEntity.AreaDataBean> datas = new ArrayList<>();
    private ResultAdapter adapter;
    private CustomPopupWindow pop;
    /**
     * Holds the search subscription so onDestroy can dispose it; created in initEdt.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_search;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        setImmerseLayout(title);

        // Reads the static home data; when it is null no hot labels are added and only typed
        // search works.
        HomeEntity homeData = HomeFragment.homeData;
        if (homeData!=null){
            addLable(homeData.getMainArea());
            addeareLable(homeData.getArea());
        }

        // initEdt must come before the setText below, because the text change it triggers calls
        // startSearch on the subject created there.
        initEdt();
        initPop();


        // Prefills the box from the caller; setText fires afterTextChanged, so a non-blank
        // areaName starts a search at once, with the dropdown and adapter already built by
        // initPop.
        Bundle mBundle = getIntent().getExtras();//获取值
        if (mBundle != null) {
            content = mBundle.getString("areaName", "");
            etSearch.setText(content);
        }
    }

    @Override
    public void addListener() {
        super.addListener();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Hides the keyboard before deciding whether to leave or stay.
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    content = etSearch.getText().toString().trim();
                    // Blank input shows a prompt toast and keeps the screen open; non-blank input
                    // goes through onBackPressed to return it.
                    if (!TextUtils.isEmpty(content)) {
                        onBackPressed();
                    } else {
                        ToastUtils.showToast("请输入关键词", 100);
                    }
                    // Returning true consumes the search action; any other action returns false so
                    // the default handling runs.
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.btn_cancel})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the dropdown is showing, a back press only dismisses it and returns no result.
        if (pop.isShowing()) {
            pop.dismiss();
            return;
        }
        // With empty content the activity finishes without setting a result.
        if (!TextUtils.isEmpty(content)) {
            Intent intent = new Intent();
            intent.putExtra("content", content);
            intent.putExtra("areaType", areaType);
            setResult(102, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending search from updating the adapter or showing the dropdown after
        // the activity is destroyed.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * 添加主搜索热点
     */
    private void addLable(List<HomeEntity.AreaDataBean> datas) {
        // Each bean becomes one label in flowLayout, spaced 7dp left and right and 10dp above; the
        // bean is kept as the tag so a click can read its type.
        for (int i = 0; i < datas.size(); i++) {
            final TextView lable = (TextView) getLayoutInflater().inflate(
                    R.layout.layout_tuijian, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DisplayUtil.dip2px(this, 7);
            params.rightMargin = DisplayUtil.dip2px(this, 7);
            params.topMargin = DisplayUtil.dip2px(this, 10);
            params.gravity= Gravity.CENTER_VERTICAL;
            lable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label text equals the bean's area name, so content and areaType always
                    // come from the same bean.
                    content=lable.getText()+"";
                    HomeEntity.AreaDataBean area= (HomeEntity.AreaDataBean) lable.getTag();
                    areaType=area.getType();
                    onBackPressed();
                }
            });
            lable.setTag(datas.get(i));
            lable.setText(datas.get(i).getAreaName());
            lable.setLayoutParams(params);
            flowLayout.addView(lable);
        }
    }
    /**
     * 添加常规搜索热点
     */
    private void addeareLable(List<HomeEntity.AreaDataBean> datas) {
        // Builds the labels the same way as addLable, but places them in flowLayouteare.
        for (int i = 0; i < datas.size(); i++) {
            final TextView lable = (TextView) getLayoutInflater().inflate(
                    R.layout.layout_tuijian, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DisplayUtil.dip2px(this, 7);
            params.rightMargin = DisplayUtil.dip2px(this, 7);
            params.topMargin = DisplayUtil.dip2px(this, 10);
            params.gravity= Gravity.CENTER_VERTICAL;
            lable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    content=lable.getText()+"";
                    HomeEntity.AreaDataBean area= (HomeEntity.AreaDataBean) lable.getTag();
                    areaType=area.getType();
                    onBackPressed();
                }
            });
            lable.setTag(datas.get(i));
            lable.setText(datas.get(i).getAreaName());
            lable.setLayoutParams(params);
            flowLayouteare.addView(lable);
        }
    }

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
                // Whitespace-only text hides the dropdown and sends nothing to the subject; any
                // other text is sent untrimmed.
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
        // Example: typing "b" then "be" within 200 ms emits only "be"; if "bei" follows while the
        // "be" request is pending, switchMap drops the "be" stream and only "bei" can show
        // results.
        DisposableObserver<String> observer = mPublishSubject
                .debounce(200, TimeUnit.MILLISECONDS)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        // Strings reaching here are untrimmed, so " a" passes as " a" and becomes
                        // the query.
                        return s.length() > 0;
                    }
                })
                .switchMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String query) throws Exception {
                        // Each query gets a new one-shot request observable; switchMap disposes
                        // the previous one when a newer query arrives.
                        return getSearchObservable(query);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // The emitted value is only the query; the results are already in datas,
                        // so notifying the adapter is enough to redraw them.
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

    private void startSearch(String query) {
        mPublishSubject.onNext(query);
    }

    private Observable<String> getSearchObservable(final String query) {
        // The request is started inside subscribe, so it runs once for each subscription switchMap
        // makes, and subscribeOn issues it from an io thread.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> observableEmitter) throws Exception {
                LogUtil.v("TAG", "开始请求，关键词为：" + query);
                HashMap<String, String> parms = new HashMap<>();
                parms.put("areaName", query);
                OkHttpUtils.get().url(InterfaceData.DO_QUERY_SERCH)
                        .params(parms).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On request failure a no-network toast is shown and the stream completes
                        // without a value, so the dropdown is left as it was.
                        ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
                        observableEmitter.onComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A response for a query that switchMap has already replaced is dropped,
                        // so it cannot overwrite datas with stale matches.
                        if (observableEmitter.isDisposed()) {
                            return;
                        }
                        // The TypeToken captures the full generic type so Gson can parse the data
                        // field as a list of area beans.
                        Type type = new TypeToken<HttpResult<List<HomeEntity.AreaDataBean>>>() {
                        }.getType();
                        HttpResult<List<HomeEntity.AreaDataBean>> data = GsonUtils.getInstance().gsonJson(response, type);
                        // Results count only when state is "1" and the list is non-empty; the old
                        // list is then replaced and the query emitted.
                        if ("1".equals(data.getState()) && data.getData().size() > 0) {
                            datas.clear();
                            datas.addAll(data.getData());
                            LogUtil.v("SearchActivity", "结束请求，关键词为：" + query);
                            observableEmitter.onNext(query);
                            observableEmitter.onComplete();
                        }else {
                            // No matches, or a state other than "1", hides the dropdown so matches
                            // from an earlier query do not stay on screen.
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
        // Builds the dropdown to fill the screen; its ListView shows datas through ResultAdapter.
        pop = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.layout_res_list)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setBackgroundAlpha(1f)
                .build();
        ListView listView = (ListView) pop.getItemView(R.id.lv_list);
        adapter = new ResultAdapter(this, datas, R.layout.item_layout_txt);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dismisses first so that onBackPressed returns the result and finishes instead of
                // only closing the dropdown.
                pop.dismiss();
                content = datas.get(i).getAreaName();
              areaType=datas.get(i).getType();
                onBackPressed();
            }
        });
    }

    /**
     * Binds each match to one row by writing its area name into tv_label.
     */
    private class ResultAdapter extends CommonAdapter<HomeEntity.AreaDataBean> {

        public ResultAdapter(Context context, List<HomeEntity.AreaDataBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, HomeEntity.AreaDataBean areaDataBean) {
            holder.setText(R.id.tv_label, areaDataBean.getAreaName());
        }

    }
}
