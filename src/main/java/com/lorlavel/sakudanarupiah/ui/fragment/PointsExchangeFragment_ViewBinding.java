/*
 * Binds the points list and its refresh layout into the fragment on construction, and clears both
 * fields on unbind. Both lookups throw if an id is missing or the view has another type.
 */
package com.lorlavel.sakudanarupiah.ui.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlavel.sakudanarupiah.widget.AudioBGARefreshLayout;
import com.online.ayorupiah.R;

public class PointsExchangeFragment_ViewBinding<T extends PointsExchangeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PointsExchangeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvPoints = Utils.findRequiredViewAsType(source, R.id.rv_points, "field 'rvPoints'", RecyclerView.class);
    target.refreshPoints = Utils.findRequiredViewAsType(source, R.id.refresh_points, "field 'refreshPoints'", AudioBGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first call nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvPoints = null;
    target.refreshPoints = null;

    this.target = null;
  }
}
