/*
 * Runs each fragment's set-up once per created view. onViewCreated, onResume and
 * setUserVisibleHint all call init with whether the fragment is ready. init runs initViews and
 * then initEvents only when the fragment is ready, set-up is not yet done and a view exists.
 * onDestroyView clears the flag, so a recreated view is set up again.
 */
package com.lorlavel.sakudanarupiah.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. initViews and initEvents run once per view: at once, or when
 * needsLazyLoad() is true, the first time the fragment is resumed and visible to the user.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    private Unbinder unbinder;
    private boolean initialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context is the host activity, which openActivity uses to build intents.
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without lazy load, the view just returned by onCreateView is ready, so set-up happens
        // here.
        init(!needsLazyLoad());
    }

    @Override
    public void onResume() {
        super.onResume();
        // For lazy load, a page resumed while hidden has a false hint and waits; a later
        // setUserVisibleHint(true) while it is resumed starts the set-up.
        init(isResumed() && getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May arrive before the view exists; init's getView check then leaves the set-up to
        // onResume.
        init(isResumed() && isVisibleToUser);
    }

    private void init(boolean ready) {
        if (ready && !initialized && getView() != null) {
            initialized = true;
            initViews();
            initEvents();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // A new view gets its own set-up.
        initialized = false;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initEvents();

    protected boolean needsLazyLoad() {
        return false;
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle extras) {
        startActivity(new Intent(context, cls).replaceExtras(extras));
    }
}
