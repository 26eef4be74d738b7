/*
 * Wires the views of EditAuthenticationFragement's layout into the fragment's fields and sends
 * every click on the four ImageViews and the commit button to the fragment's single myClick
 * method. The constructor does all lookups against the root view it is given, and must run before
 * the fragment touches those fields. unbind reverses it: it clears the fields, detaches the
 * listeners and marks the binding as spent, so it may be called only once.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.carrenting.R;

/**
 * The bound type is generic, so the same binding also serves subclasses of the fragment, since it
 * only touches the fields and the myClick method the fragment declares.
 */
public class EditAuthenticationFragement_ViewBinding<T extends EditAuthenticationFragement> implements Unbinder {
  protected T target;

  /**
   * These five fields keep the clickable views only so that unbind can remove their listeners; the
   * fragment never sees them.
   */
  private View ivJiazhaoZhenmianView;

  private View ivJiazhaoFanmianView;

  private View ivXingshizhengView;

  private View ivBaoxianView;

  private View btnCommitView;

  @UiThread
  public EditAuthenticationFragement_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    target.etJiazhaonum = Utils.findRequiredViewAsType(source, R.id.et_jiazhaonum, "field 'etJiazhaonum'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etWeixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'etWeixin'", EditText.class);
    target.etMailbox = Utils.findRequiredViewAsType(source, R.id.et_mailbox, "field 'etMailbox'", EditText.class);
    // Clickable views are found first and cast afterwards, because the same View is needed both
    // for the typed field and as the host of the listener.
    view = Utils.findRequiredView(source, R.id.iv_jiazhao_zhenmian, "field 'ivJiazhaoZhenmian' and method 'myClick'");
    target.ivJiazhaoZhenmian = Utils.castView(view, R.id.iv_jiazhao_zhenmian, "field 'ivJiazhaoZhenmian'", ImageView.class);
    ivJiazhaoZhenmianView = view;
    // All five listeners call the same myClick, so the fragment must tell the views apart by their
    // id. The debouncing base class drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jiazhao_fanmian, "field 'ivJiazhaoFanmian' and method 'myClick'");
    target.ivJiazhaoFanmian = Utils.castView(view, R.id.iv_jiazhao_fanmian, "field 'ivJiazhaoFanmian'", ImageView.class);
    ivJiazhaoFanmianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xingshizheng, "field 'ivXingshizheng' and method 'myClick'");
    target.ivXingshizheng = Utils.castView(view, R.id.iv_xingshizheng, "field 'ivXingshizheng'", ImageView.class);
    ivXingshizhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_baoxian, "field 'ivBaoxian' and method 'myClick'");
    target.ivBaoxian = Utils.castView(view, R.id.iv_baoxian, "field 'ivBaoxian'", ImageView.class);
    ivBaoxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'myClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etUserName = null;
    target.etJiazhaonum = null;
    target.etTel = null;
    target.etWeixin = null;
    target.etMailbox = null;
    target.ivJiazhaoZhenmian = null;
    target.ivJiazhaoFanmian = null;
    target.ivXingshizheng = null;
    target.ivBaoxian = null;
    target.btnCommit = null;

    // Removing the listeners drops the references to the fragment that the anonymous listeners
    // hold, since each one captures target.
    ivJiazhaoZhenmianView.setOnClickListener(null);
    ivJiazhaoZhenmianView = null;
    ivJiazhaoFanmianView.setOnClickListener(null);
    ivJiazhaoFanmianView = null;
    ivXingshizhengView.setOnClickListener(null);
    ivXingshizhengView = null;
    ivBaoxianView.setOnClickListener(null);
    ivBaoxianView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
