/*
 * Shows the user's point balance with a list of past exchanges, and lets the user trade points
 * through a confirm dialog. initViews attaches an InvitedFriendsPresenter, detached again in
 * onDestroyView, and sets up the RecyclerView, its header view and the pull-down refresh layout.
 * The presenter answers through the View2 callbacks: showInviteFriendList stores the balance,
 * posts it on EventBus and fills the list. showExchangePointsResult counts exchanges in stored
 * preferences for a rating prompt and reloads. firstPage and page carry the paging state between
 * the refresh callbacks and those responses.
 */
package com.lorlavel.sakudanarupiah.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import contract.InvitedFriendsContract;

import presenter.InvitedFriendsPresenter;

import adapter.PointsAdapter;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lorlavel.sakudanarupiah.AppState;
import com.lorlavel.sakudanarupiah.model.bean.eventbus.PointsChangeEvent;
import com.lorlavel.sakudanarupiah.model.bean.share.ExchangePointsResponseBean;
import com.lorlavel.sakudanarupiah.model.bean.share.InviteFriendListResponseBean;
import com.lorlavel.sakudanarupiah.model.bean.share.ShareCountListResponseBean;
import com.lorlavel.sakudanarupiah.ui.base.BaseFragment;
import com.lorlavel.sakudanarupiah.utils.DeviceInfoUtils;
import com.lorlavel.sakudanarupiah.utils.SpUtils;
import com.lorlavel.sakudanarupiah.utils.StringUtils;
import com.lorlavel.sakudanarupiah.utils.ToastUtils;
import com.lorlavel.sakudanarupiah.widget.AudioBGARefreshLayout;
import com.lorlavel.sakudanarupiah.widget.bgarefresh.RefreshStyle;
import com.lorlavel.sakudanarupiah.widget.bgarefresh.RefreshViewHolder;
import com.lorlavel.sakudanarupiah.widget.customdialog.BaseDialog;
import com.lorlavel.sakudanarupiah.widget.percentlayout.PercentRelativeLayout;
import com.google.android.gms.analytics.HitBuilders;
import com.online.ayorupiah.R;

import org.greenrobot.eventbus.EventBus;

public class PointsExchangeFragment extends BaseFragment implements InvitedFriendsContract.View2, BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.rv_points)
    RecyclerView rvPoints;
    @BindView(R.id.refresh_points)
    AudioBGARefreshLayout refreshPoints;

    private boolean firstPage = true;
    /**
     * Starts at 1 and goes up after each response that reaches the end of showInviteFriendList;
     * page 1 decides whether the records section is shown.
     */
    private int page = 1;
    private InvitedFriendsPresenter presenter;
    private TextView pointsText;
    /**
     * Latest balance from the server; the exchange button compares it with the minimum of 100.
     */
    private int currentPoints;
    private ImageView currentPointImage;
    private TextView confirmExchangeView;
    private PointsAdapter pointsAdapter;
    private PercentRelativeLayout exchangeRecordsLayout;

    @Override
    protected void initViews() {
        // Sends a screen view hit to Google Analytics each time the views are set up.
        AppState.tracker.setScreenName("PAGE POINTS EXCHANGE");
        AppState.tracker.send(new HitBuilders.ScreenViewBuilder().build());
        presenter = new InvitedFriendsPresenter();
        presenter.attachView(this);
        pointsAdapter = new PointsAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvPoints.setLayoutManager(linearLayoutManager);
        rvPoints.setAdapter(pointsAdapter);
        initRefreshLayout(refreshPoints);

        // Inflated against the RecyclerView's parent with attachToRoot false, so its layout params
        // resolve without adding it there; the adapter then shows it as its header.
        View headView = getLayoutInflater().inflate(R.layout.item_points_head, (ViewGroup) rvPoints.getParent(),false);
        currentPointImage = headView.findViewById(R.id.iv_current_point);
        pointsText = headView.findViewById(R.id.tv_points_pr);
        confirmExchangeView = headView.findViewById(R.id.btn_confirm_exchange);
        exchangeRecordsLayout = headView.findViewById(R.id.prl_exchange_records);
        pointsAdapter.addHeaderView(headView);
        // The banner image follows the device language: a value containing in_ID or zh_CN picks
        // its own image, any other value, such as en_US, gets the English one.
        String language = DeviceInfoUtils.getLanguage();
        if (language.contains("in_ID")){
            currentPointImage.setImageResource(R.mipmap.banner_text_in);
        }else if (language.contains("zh_CN")){
            currentPointImage.setImageResource(R.mipmap.banner_text_cn);
        }else {
            currentPointImage.setImageResource(R.mipmap.banner_text_en);
        }
        // First load happens here, since the fragment does not use lazy loading.
        presenter.loadPoints(false);

        confirmExchangeView.setOnClickListener(v->{
            // With 99 points only the toast appears; from 100 up, an analytics event is sent and
            // the confirm dialog opens.
            if (currentPoints < 100){
                ToastUtils.show(getString(R.string.greater_than));
            }else {
                AppState.tracker.send(new HitBuilders.EventBuilder().setCategory("click").setAction("ACTION EXCHANGE POINTS").build());
                BaseDialog dialog = new BaseDialog.Builder(context)
                        .setTitle(getString(R.string.points_exchange))
                        .setMessage(getString(R.string.dialog_points_exchange))
                        .setPositiveButton(getString(R.string.ok), (dialogInterface, which) -> {
                            // The exchange request is sent only from the positive button; its
                            // result comes back in showExchangePointsResult.
                            presenter.exchangePoints();
                            dialogInterface.dismiss();
                        })
                        .setNegativeButton(getString(R.string.dialog_cancle), (dialogInterface, which) -> dialogInterface.dismiss()).create();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }

    @Override
    protected boolean needsLazyLoad() {
        return false;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_points_exchange;
    }

    @Override
    public void onUploadProgress(int percent) {
        // A progress of 0 during a first-page load stops the pull-down spinner.
        if (percent == 0 && firstPage) {
            refreshPoints.endRefreshing();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showShareCountList(ShareCountListResponseBean responseBean) {

    }

    @Override
    public void showInviteFriendList(InviteFriendListResponseBean responseBean) {
        // A null exchange list leaves the screen unchanged, including the balance text and
        // currentPoints.
        if (responseBean.getExchange_list() != null) {
            currentPoints = responseBean.getPoint();
            // Posts the new balance so other EventBus subscribers can update their display.
            EventBus.getDefault().post(new PointsChangeEvent(currentPoints));
            pointsText.setText(StringUtils.formatNumber(responseBean.getCan_money(), 3));
            if (firstPage) {
                // clear() runs only if the adapter already holds rows, so a refresh does not stack
                // the new rows on the old ones.
                if (pointsAdapter.getDataCount()!=0){
                    pointsAdapter.clear();
                }
                refreshPoints.endRefreshing();
            } else {
                refreshPoints.endLoadingMore();
            }
            // Page 1 with an empty list hides the records section, resets the adapter with null
            // and returns early, so no footer is set and page stays 1.
            if (page == 1){
                if (responseBean.getExchange_list().size() == 0){
                    exchangeRecordsLayout.setVisibility(View.GONE);
                    pointsAdapter.setData(null);
                    return;
                }else {
                    exchangeRecordsLayout.setVisibility(View.VISIBLE);
                    pointsAdapter.setData(responseBean.getExchange_list());
                }
            }else {
                pointsAdapter.setData(responseBean.getExchange_list());
            }

            // A footer showing the no_exchange_records text is attached after a non-empty first
            // page or any later page.
            if (responseBean.getExchange_list().size() < 20 && pointsAdapter.getDataCount() == 0) {
                View footView = getLayoutInflater().inflate(R.layout.new_online_footer, null);
                ((TextView) footView.findViewById(R.id.bga_bottom_text)).setText(getString(R.string.no_exchange_records));
                pointsAdapter.setFooterView(footView);
            } else {
                View footView = getLayoutInflater().inflate(R.layout.new_online_footer, null);
                ((TextView) footView.findViewById(R.id.bga_bottom_text)).setText(getString(R.string.no_exchange_records));
                pointsAdapter.setFooterView(footView);
            }
            // Skipped by the early return above, so the page number only advances past a shown
            // page.
            page++;
        }

    }

    @Override
    public void showExchangePointsResult(ExchangePointsResponseBean response) {
        // The stored value is cast to int; with nothing stored, the default 0 makes the first
        // exchange count 1.
        int count = (int) SpUtils.get("AyorupiahdownloadCount", 0) + 1;
        SpUtils.put("AyorupiahdownloadCount", count);
        boolean isComment = (boolean) SpUtils.get("AyorupiahisComment", false);
        // Ask for a rating on the 1st, 3rd and 5th exchange until the user has commented
        if (!isComment) {
            int downloadCount = (int) SpUtils.get("AyorupiahdownloadCount", 1);
            if (downloadCount == 1 || downloadCount == 3 || downloadCount == 5) {
                DeviceInfoUtils.showRateDialog(context);
            }
        }
        // Reloads the balance and records so the screen shows the points left after the exchange.
        presenter.loadPoints(false);
    }

    private void initRefreshLayout(BGARefreshLayout bgaRefreshLayout) {
        // Registering this fragment as delegate routes pull-down to
        // onBGARefreshLayoutBeginRefreshing.
        bgaRefreshLayout.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(context, false);
        refreshViewHolder.setStyle(RefreshStyle.DEFAULT);
        refreshViewHolder.setPullDownImage(R.drawable.bga_refresh_flyu_change_to_release_refresh);
        refreshViewHolder.setRefreshingImage(R.drawable.refreshing);
        refreshViewHolder.setLoadingMoreText(getString(R.string.loading));
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Resets paging so the response is treated as page 1, and the empty-list case can hide the
        // records section.
        firstPage = true;
        page = 1;
        presenter.loadPoints(false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells the layout not to start loading more, so pulling up fetches
        // nothing.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached after the views are gone, so later presenter callbacks are no longer delivered
        // to this fragment.
        presenter.detachView();
    }
}
