/*
 * Connects CustomerServiceTwoAttActivity's fields to its layout and sends clicks on the tax card
 * row and the submit button to its onViewClicked. ButterKnife.bind in BaseActivity.onCreate builds
 * it before initData runs. unbind, called from onDestroy, reverses every step and may run only
 * once.
 */
package com.lorlavel.sakudanarupiah.ui.activity.mine.verifycenter.customerserviceatt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlavel.sakudanarupiah.widget.SoftInputRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.online.ayorupiah.R;

public class CustomerServiceTwoAttActivity_ViewBinding<T extends CustomerServiceTwoAttActivity> implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  protected T target;
  private View viewTaxcardInfo;
  private View viewCustomSubmit;

  @UiThread
  public CustomerServiceTwoAttActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // rootView must be the SoftInputRelativeLayout at softinput_root, or binding throws.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.softinput_root, "field 'rootView'", SoftInputRelativeLayout.class);
    // The list at rv_file_image; findRequiredViewAsType throws when the id is absent or the view
    // has another class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_file_image, "field 'mRecyclerView'", RecyclerView.class);
    // The tax card picture is bound as RoundedImageView, together with the display and upload rows
    // around it.
    target.riTaxcard = Utils.findRequiredViewAsType(source, R.id.ri_taxcard, "field 'riTaxcard'", RoundedImageView.class);
    target.rlTaxcardDisplay = Utils.findRequiredViewAsType(source, R.id.rl_taxcard_display, "field 'rlTaxcardDisplay'", RelativeLayout.class);
    target.taxcardUpload1 = Utils.findRequiredViewAsType(source, R.id.taxcard_upload1, "field 'taxcardUpload1'", ImageView.class);
    target.rlTaxcardUpload1 = Utils.findRequiredViewAsType(source, R.id.rl_taxcard_upload1, "field 'rlTaxcardUpload1'", RelativeLayout.class);
    target.etTaxCardNumber = Utils.findRequiredViewAsType(source, R.id.et_taxcard_number, "field 'etTaxCardNumber'", EditText.class);
    target.etNeedMoney = Utils.findRequiredViewAsType(source, R.id.et_need_money, "field 'etNeedMoney'", EditText.class);
    target.etAlsoMoney = Utils.findRequiredViewAsType(source, R.id.et_also_money, "field 'etAlsoMoney'", EditText.class);
    target.etDoingWhat = Utils.findRequiredViewAsType(source, R.id.et_doing_what, "field 'etDoingWhat'", EditText.class);
    target.tvCsTwoWrong = Utils.findRequiredViewAsType(source, R.id.tv_cs_two_wrong, "field 'tvCsTwoWrong'", TextView.class);
    // Both clickable views go to the same onViewClicked, which chooses its action from the view's
    // id.
    view = Utils.findRequiredView(source, R.id.rl_taxcard_info, "method 'onViewClicked'");
    viewTaxcardInfo = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so submit does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_custom_submit, "method 'onViewClicked'");
    viewCustomSubmit = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the destroyed layout can be collected.
    target.rootView = null;
    target.mRecyclerView = null;
    target.riTaxcard = null;
    target.rlTaxcardDisplay = null;
    target.taxcardUpload1 = null;
    target.rlTaxcardUpload1 = null;
    target.etTaxCardNumber = null;
    target.etNeedMoney = null;
    target.etAlsoMoney = null;
    target.etDoingWhat = null;
    target.tvCsTwoWrong = null;

    // Detaching the listeners drops their hold on target.
    viewTaxcardInfo.setOnClickListener(null);
    viewTaxcardInfo = null;
    viewCustomSubmit.setOnClickListener(null);
    viewCustomSubmit = null;

    // Set last, after every field and listener has been cleared.
    this.target = null;
  }
}
