package com.quadevan.carrenting;

import com.common.myapplibrary.BaseActivity;

/**
 * 含有Fragment的Activity的基类，生命周期与BaseActivity相同
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
