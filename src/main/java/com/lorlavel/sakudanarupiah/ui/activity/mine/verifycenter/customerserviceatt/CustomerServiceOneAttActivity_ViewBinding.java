/*
 * Connects CustomerServiceOneAttActivity's fields to views of its layout and sends clicks on seven
 * views to its onViewClicked. ButterKnife.bind in BaseActivity.onCreate builds this binding right
 * after setContentView, so every field is set before initData and initListeners run. unbind,
 * called from onDestroy, nulls the fields and detaches the listeners, and it may run only once.
 */
package com.lorlavel.sakudanarupiah.ui.activity.mine.verifycenter.customerserviceatt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlavel.sakudanarupiah.widget.SubGridEditText;
import com.online.ayorupiah.R;

public class CustomerServiceOneAttActivity_ViewBinding<T extends CustomerServiceOneAttActivity> implements Unbinder {
  /**
   * The bound activity; it is set to null at the end of unbind, which is how a second unbind is
   * detected.
   */
  protected T target;
  /**
   * Each clickable view is kept so that unbind can remove its listener later.
   */
  private View viewBirthday;
  private View viewMarriage;
  private View viewEducation;
  private View viewReligion;
  private View viewCustomNext;
  private View viewFamilyAddress;
  private View viewCompanyAddress;

  @UiThread
  public CustomerServiceOneAttActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // class; the quoted text names the field in that error.
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tvMarriage'", TextView.class);
    target.etFamilyMembers = Utils.findRequiredViewAsType(source, R.id.et_family_members, "field 'etFamilyMembers'", EditText.class);
    target.etChildMembers = Utils.findRequiredViewAsType(source, R.id.et_child_members, "field 'etChildMembers'", EditText.class);
    target.etFamilyAddress = Utils.findRequiredViewAsType(source, R.id.et_family_address, "field 'etFamilyAddress'", EditText.class);
    // etWage is bound as SubGridEditText, so the view at et_wage in the layout must be that
    // widget.
    target.etWage = Utils.findRequiredViewAsType(source, R.id.et_wage, "field 'etWage'", SubGridEditText.class);
    target.etWorkTime = Utils.findRequiredViewAsType(source, R.id.et_work_time, "field 'etWorkTime'", EditText.class);
    target.etCareer = Utils.findRequiredViewAsType(source, R.id.et_career, "field 'etCareer'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etCompanyTel = Utils.findRequiredViewAsType(source, R.id.et_company_tel, "field 'etCompanyTel'", EditText.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
    target.tvFamilyAddress = Utils.findRequiredViewAsType(source, R.id.tv_familyaddress, "field 'tvFamilyAddress'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_companyaddress, "field 'tvCompanyAddress'", TextView.class);
    target.etWebsite = Utils.findRequiredViewAsType(source, R.id.et_website, "field 'etWebsite'", EditText.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    // etReligion is looked up as a TextView, so its declared field type must accept a TextView.
    target.etReligion = Utils.findRequiredViewAsType(source, R.id.et_religion, "field 'etReligion'", TextView.class);
    target.etMotherName = Utils.findRequiredViewAsType(source, R.id.et_mother_name, "field 'etMotherName'", EditText.class);
    target.tvCsOneWrong = Utils.findRequiredViewAsType(source, R.id.tv_cs_one_wrong, "field 'tvCsOneWrong'", TextView.class);
    // findRequiredView also throws when the row is missing, and its text names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onViewClicked'");
    viewBirthday = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks on any bound
    // view until the main thread has finished with it, so a double tap runs onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven views call the same method, which must tell them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_marriage, "method 'onViewClicked'");
    viewMarriage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_education, "method 'onViewClicked'");
    viewEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_religion, "method 'onViewClicked'");
    viewReligion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button shares onViewClicked with the rows, so its action is also chosen there by
    // id.
    view = Utils.findRequiredView(source, R.id.btn_custom_next, "method 'onViewClicked'");
    viewCustomNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_familyaddress, "method 'onViewClicked'");
    viewFamilyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_companyaddress, "method 'onViewClicked'");
    viewCompanyAddress = view;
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
    // A second unbind fails here instead of dereferencing the view fields that were already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the destroyed views be collected; code that reads them after
    // onDestroy gets null.
    target.tvBirthday = null;
    target.tvMarriage = null;
    target.etFamilyMembers = null;
    target.etChildMembers = null;
    target.etFamilyAddress = null;
    target.etWage = null;
    target.etWorkTime = null;
    target.etCareer = null;
    target.etCompanyName = null;
    target.etCompanyTel = null;
    target.etCompanyAddress = null;
    target.tvFamilyAddress = null;
    target.tvCompanyAddress = null;
    target.etWebsite = null;
    target.tvEducation = null;
    target.etReligion = null;
    target.etMotherName = null;
    target.tvCsOneWrong = null;

    // Removing each listener drops its reference to target, so the views no longer hold the
    // activity.
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewMarriage.setOnClickListener(null);
    viewMarriage = null;
    viewEducation.setOnClickListener(null);
    viewEducation = null;
    viewReligion.setOnClickListener(null);
    viewReligion = null;
    viewCustomNext.setOnClickListener(null);
    viewCustomNext = null;
    viewFamilyAddress.setOnClickListener(null);
    viewFamilyAddress = null;
    viewCompanyAddress.setOnClickListener(null);
    viewCompanyAddress = null;

    // Cleared last, so the state check above trips only after a complete unbind.
    this.target = null;
  }
}
