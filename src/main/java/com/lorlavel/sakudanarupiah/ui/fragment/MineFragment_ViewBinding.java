/*
 * Binds the fragment's views and click handlers to the inflated layout, then undoes all of it. The
 * constructor resolves each id in source, stores the typed views in the fragment's fields, and
 * puts a click listener on eleven views. Every listener forwards to the fragment's single
 * onViewClicked. unbind must run once, after construction: it clears the fragment fields, removes
 * the listeners and drops the stored target.
 */
package com.lorlavel.sakudanarupiah.ui.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlavel.sakudanarupiah.widget.percentlayout.PercentRelativeLayout;
import com.online.ayorupiah.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Held between construction and unbind; null means the bindings have already been cleared.
   */
  protected T target;

  /**
   * Each of the view fields keeps a view that got a click listener, so unbind can remove it later;
   * views that only fill a fragment field need no such reference.
   */
  private View viewLoginStatus;

  private View viewUserface;

  private View viewAuthentica;

  private View viewMyBank;

  private View viewRateQuery;

  private View viewAboutUs;

  private View viewContactUs;

  private View viewSetting;

  private View viewFaq;

  private View viewShare;

  private View viewInvitedFriends;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_verifystatus = Utils.findRequiredViewAsType(source, R.id.tv_verifystatus, "field 'tv_verifystatus'", TextView.class);
    target.iv_userface = Utils.findRequiredViewAsType(source, R.id.iv_userface, "field 'iv_userface'", ImageView.class);
    // tv_loginstatus is both a field and a click target, so it is found once untyped, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_loginstatus, "field 'tv_loginstatus' and method 'onViewClicked'");
    target.tv_loginstatus = Utils.castView(view, R.id.tv_loginstatus, "field 'tv_loginstatus'", TextView.class);
    viewLoginStatus = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same onViewClicked with the clicked view, so that method
        // has to tell the views apart from its argument.
        target.onViewClicked(p0);
      }
    });
    target.prlRoot = Utils.findRequiredViewAsType(source, R.id.prl_root, "field 'prlRoot'", PercentRelativeLayout.class);
    target.switchApi = Utils.findRequiredViewAsType(source, R.id.switch_api, "field 'switchApi'", Switch.class);
    target.switchSms = Utils.findRequiredViewAsType(source, R.id.switch_sms, "field 'switchSms'", Switch.class);
    target.debug_switchbutton = Utils.findRequiredViewAsType(source, R.id.debug_switchbutton, "field 'debug_switchbutton'", RelativeLayout.class);
    // From here on the views are click targets only, with no fragment field; the description
    // string names only the method, for the error message.
    view = Utils.findRequiredView(source, R.id.fl_userface, "method 'onViewClicked'");
    viewUserface = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_authentica, "method 'onViewClicked'");
    viewAuthentica = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_bank, "method 'onViewClicked'");
    viewMyBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate_query, "method 'onViewClicked'");
    viewRateQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contace_us, "method 'onViewClicked'");
    viewContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_faq, "method 'onViewClicked'");
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invited_friends, "method 'onViewClicked'");
    viewInvitedFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call nulls this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields keeps it from holding on to the destroyed view tree.
    target.toolbar = null;
    target.tv_phone = null;
    target.tv_verifystatus = null;
    target.iv_userface = null;
    target.tv_loginstatus = null;
    target.prlRoot = null;
    target.switchApi = null;
    target.switchSms = null;
    target.debug_switchbutton = null;

    // The listener is removed before its field is nulled; each anonymous listener holds the
    // target, so the views stop referencing the fragment.
    viewLoginStatus.setOnClickListener(null);
    viewLoginStatus = null;
    viewUserface.setOnClickListener(null);
    viewUserface = null;
    viewAuthentica.setOnClickListener(null);
    viewAuthentica = null;
    viewMyBank.setOnClickListener(null);
    viewMyBank = null;
    viewRateQuery.setOnClickListener(null);
    viewRateQuery = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewContactUs.setOnClickListener(null);
    viewContactUs = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewFaq.setOnClickListener(null);
    viewFaq = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewInvitedFriends.setOnClickListener(null);
    viewInvitedFriends = null;

    // Cleared last; the null check above relies on it to detect a repeated unbind.
    this.target = null;
  }
}
