/*
 * Shows the member's coupons with filter tabs, a grid dialog of the same tabs and pull-to-refresh,
 * and builds one list from three presenter results. refreshData asks for the coupon list and for
 * the member's exchangeable coupons. Whichever of those two arrives second puts the exchange
 * coupons at the front, using the loaded flag and the memberExchangeCoupon field to know which one
 * that is. A successful list load then requests recommended coupons, which are added at the end.
 * Every change to couponList runs through applyFilter, which copies the matching rows into the
 * adapter, and then updateEmptyView, which sets the empty view, the header and the tab bar.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.MessageHelper;
import com.ch999.talsavik.data.BaseObserverData;
import com.ch999.talsavik.databinding.LayoutCouponListEmptyBinding;
import com.ch999.talsavik.util.PririlixUtil;
import com.ch999.talsavik.util.ViewStyleUtil;
import com.ch999.user.R;
import com.ch999.user.adapter.MyCouponFilterTabAdapter;
import com.ch999.user.adapter.MyCouponItemAdapter;
import com.ch999.user.model.MemberExchangeCouponBean;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scorpio.mylib.Tools.StringTools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import kotlin.Unit;

public class MyCouponListFragment extends MyCouponListBaseFragment implements View.OnClickListener {

    /**
     * Text for both the adapter's empty view and the header placed above recommended rows.
     */
    private final String emptyText = "暂无相关优惠券";

    /**
     * Full unfiltered list: the server rows plus merged exchange and recommended coupons.
     * applyFilter reads it without changing it. onCouponListLoaded replaces it with the server's
     * list object, which is then added to in place.
     */
    private List<MyCouponListBean.ListBean> couponList = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;

    private RecyclerView couponRecyclerView;

    private ViewGroup topFilterLayout;
    private RecyclerView floatTabList;
    private ImageView moreTabButton;

    private ViewGroup filterDialog;
    private RecyclerView dialogFilterTabs;
    private LinearLayout bottomLinksLayout;
    private MyCouponFilterTabAdapter filterTabAdapter;
    /**
     * Grid copy of the tabs inside the filter dialog. selectTab keeps its selected position equal
     * to filterTabAdapter's.
     */
    private MyCouponFilterTabAdapter dialogFilterTabAdapter;
    private MyCouponItemAdapter couponItemAdapter;
    private LinearLayoutManager couponLayoutManager;
    /**
     * Exchange coupons that arrived before the coupon list finished loading. It is null once they
     * are merged or after refreshData, so they are merged at most once per refresh.
     */
    private MemberExchangeCouponBean memberExchangeCoupon;

    /**
     * True only after a successful list load since the last refreshData. It tells
     * onMemberExchangeCouponLoaded whether it must merge its coupons itself.
     */
    private boolean loaded = false;
    /**
     * Lets onResume skip reloading on the first resume.
     */
    private boolean firstResume = true;


    @Override
    protected void initViews() {
        topFilterLayout = rootView.findViewById(R.id.layout_top_filter);
        floatTabList = rootView.findViewById(R.id.float_tab_list);
        moreTabButton = rootView.findViewById(R.id.btn_more_tab);

        filterDialog = rootView.findViewById(R.id.filter_dialog);
        dialogFilterTabs = rootView.findViewById(R.id.dialog_filter_tabs);

        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        couponRecyclerView = rootView.findViewById(R.id.rv_coupon_list);
        bottomLinksLayout = rootView.findViewById(R.id.ll_bottom_links);

        ViewStyleUtil.applyStyle(moreTabButton);
        moreTabButton.setOnClickListener(this);
        // The area below the dialog's tabs closes the dialog when tapped, through onClick.
        rootView.findViewById(R.id.view_dialog_bottom).setOnClickListener(this);
    }


    @Override
    protected void setupViews() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        loadingLayout.prepare();

        filterTabAdapter = new MyCouponFilterTabAdapter();
        filterTabAdapter.setOnItemClickListener(this::onFilterTabClick);
        floatTabList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        floatTabList.setAdapter(filterTabAdapter);

        dialogFilterTabAdapter = new MyCouponFilterTabAdapter();
        dialogFilterTabAdapter.setOnItemClickListener(this::onDialogTabClick);
        // Four tabs per row in the dialog.
        dialogFilterTabs.setLayoutManager(new GridLayoutManager(context, 4));
        dialogFilterTabs.setAdapter(dialogFilterTabAdapter);

        couponItemAdapter = new MyCouponItemAdapter();
        couponItemAdapter.setOnCouponClickListener(this::onCouponClick);
        couponItemAdapter.setOnIntegralCouponClickListener(this::onIntegralCouponClick);
        couponLayoutManager = new LinearLayoutManager(context);
        couponRecyclerView.setLayoutManager(couponLayoutManager);
        couponRecyclerView.setAdapter(couponItemAdapter);

        couponRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Each scroll state change is reported to BaseActivity.
                BaseActivity.setRecyclerViewScrollState(newState);
            }
        });
    }

    private void scrollToCoupon(int position){
        // Offset 0 puts the coupon at the top edge of the list.
        couponLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    private void requestCouponList(){
        presenter.getMyCouponList(context);
    }


    @Override
    public void refreshData() {

        // Clear the merge state so the two requests below start a fresh merge; otherwise exchange
        // coupons kept from the last refresh would be put in front again.
        loaded = false;
        memberExchangeCoupon = null;

        // The list request is posted 100 ms later, while the exchange coupon request goes out at
        // once. Either result may still arrive first, and both callbacks handle either order.
        couponRecyclerView.postDelayed(this::requestCouponList, 100);
        presenter.getMemberExchangeCoupons(context);

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void onFilterTabClick(BaseQuickAdapter adapter, View view, int position) {
        selectTab(position);
    }


    private void onDialogTabClick(BaseQuickAdapter adapter, View view, int position) {
        selectTab(position);
    }

    /**
     * Shows the loading dialog, then sends an exchange for the member's own exchange coupons and a
     * receive for any other coupon. The dialog stays up until one of the result callbacks below
     * dismisses it. Returns null as the Kotlin Unit value.
     */
    private Unit onCouponClick(MyCouponListBean.ListBean listBean) {

        loadingDialog.show();
        if (listBean.isMyExchangeCoupon()) {
            presenter.exchangeCoupon(context, listBean);
        } else {
            presenter.receiveCoupon(context, listBean);
        }

        return null;
    }

    private Unit onIntegralCouponClick(MyCouponListBean.ListBean.IntegralCoupon integralCoupon) {

        loadingDialog.show();
        // Type 2 is exchanged; every other type is received.
        if (integralCoupon.getType() == 2) {
            presenter.exchangeIntegralCoupon(context, integralCoupon);
        } else {
            presenter.receiveIntegralCoupon(context, integralCoupon);
        }

        return null;
    }

    private void updateEmptyView() {

        // The tab bar is hidden when the server sent no tabs.
        topFilterLayout.setVisibility(filterTabAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);

        loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        // The empty view is inflated once and kept by the adapter across reloads.
        if (!couponItemAdapter.hasEmptyView()){
            LayoutCouponListEmptyBinding binding = LayoutCouponListEmptyBinding.inflate(getLayoutInflater());
            binding.tvEmptyText.setText(emptyText);
            couponItemAdapter.setEmptyView(binding.getRoot());
        }

        // When the list starts with recommended coupons, the user has none of their own
        couponItemAdapter.removeAllHeaderView();
        // All headers were just removed, so at most one empty-text header exists at a time. An
        // empty data list shows the adapter's empty view instead.
        if (!couponItemAdapter.getData().isEmpty() && couponItemAdapter.getItem(0).isMyRecommend()){
            LayoutCouponListEmptyBinding binding = LayoutCouponListEmptyBinding.inflate(getLayoutInflater());
            binding.tvEmptyText.setText(emptyText);
            couponItemAdapter.addHeaderView(binding.getRoot());
        }

    }

    private void selectTab(int pos) {

        // Read before the selection changes, so the filter reruns only when the selected type
        // really changes; tapping the current tab just closes the dialog.
        int previousType = filterTabAdapter.getSelectedType();

        filterTabAdapter.setSelectedPosition(pos);
        dialogFilterTabAdapter.setSelectedPosition(pos);
        // Keeps the chosen tab visible in the horizontal bar, including when it was picked in the
        // dialog grid.
        floatTabList.scrollToPosition(pos);

        if (previousType != filterTabAdapter.getSelectedType()) {
            applyFilter();
            updateEmptyView();
        }

        // The dialog closes after any tab pick, changed or not.
        setFilterDialogVisible(false);
    }

    public void setFilterDialogVisible(boolean isVisible) {
        filterDialog.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    private void applyFilter(){

        // A pending targetId switches to tab 0 first. If that changes the type, selectTab
        // re-enters this method, which applies the filter and clears targetId before this call
        // goes on.
        if (!StringTools.isEmpty(targetId)){
            selectTab(0);
        }

        int selectedType = filterTabAdapter.getSelectedType();

        // Type 1 shows the whole list
        if (selectedType == 1) {

            // The adapter returns the position of the coupon matching targetId, or -1 if there is
            // none. The scroll is posted with a 200 ms delay.
            int scrollTo = couponItemAdapter.setCouponList(couponList, targetId);
            if (scrollTo > -1) {
                couponRecyclerView.postDelayed(()->scrollToCoupon(scrollTo), 200);
            }

        } else {

            // Other types keep a row when any of its category types equals the tab's type, and
            // recommended rows are always left out. For example, with tab type 3 a row with
            // category types [2, 3] is kept and one with [1] is dropped.
            List<MyCouponListBean.ListBean> targetList = new ArrayList<>();

            for (MyCouponListBean.ListBean listBean : couponList) {

                if (listBean.isMyRecommend()) continue;
                List<Integer> categoryTabIds = listBean.getCategoryTypes();
                for (Integer tabId : categoryTabIds) {
                    if (tabId == selectedType) {
                        targetList.add(listBean);
                        break;
                    }
                }

            }

            // Filtered lists pass an empty target, so they never scroll.
            couponItemAdapter.setCouponList(targetList, "");

        }

        // The target is used once; later filters and refreshes do not jump to it again.
        targetId = "";

    }

    @Override
    public void onExchangeResult(BaseObserverData<String> exchangeResult) {

        loadingDialog.dismiss();

        if (exchangeResult.isSucc()) {

            // On success the returned text is shown and the rows are redrawn in place, without
            // reloading the list.
            PririlixUtil.showResult(context, exchangeResult.getData());
            couponItemAdapter.notifyDataSetChanged();

        } else {
            exchangeResult.toastErrorMsg(context);
        }

    }

    @Override
    public void onUseCouponResult(BaseObserverData<String> useResult) {

        // Shows the returned data on success and the error message on failure.
        MessageHelper.showMessage(context, useResult.isSucc() ? useResult.getData() : useResult.getMsg());

        if (useResult.isSucc()) {
            // On success the loading dialog stays up until the reload's onCouponListLoaded
            // dismisses it.
            refreshData();
        } else {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onCouponListLoaded(BaseObserverData<MyCouponListBean> result) {

        loadingDialog.dismiss();
        refreshLayout.finishRefresh();

        // After a failed load the old list stays: it is not marked loaded and gets no recommended
        // rows, so neither a late exchange result nor the recommended rows are added to it twice.
        if (!result.isSucc()) {
            updateEmptyView();
            return;
        }
        loaded = true;
        // Recommended coupons are requested only after a successful load, so they are added to
        // this new list.
        presenter.getRecommendCoupons(context);

        MyCouponListBean couponData = result.getData();

        // Both tab bars get the same tabs, which keeps their positions aligned for selectTab.
        filterTabAdapter.setList(couponData.getTabs());
        dialogFilterTabAdapter.setList(couponData.getTabs());

        this.couponList = couponData.getList();
        // Exchange coupons that came in earlier are put in front here and then cleared, so
        // onMemberExchangeCouponLoaded's merge cannot add them again.
        if (memberExchangeCoupon != null && memberExchangeCoupon.getStatus() && CollectionUtils.isNotEmpty(memberExchangeCoupon.getExchangeCoupons())) {
            this.couponList.addAll(0, memberExchangeCoupon.getExchangeCoupons());
            memberExchangeCoupon = null;
        }

        applyFilter();
        updateEmptyView();

    }

    @Override
    public void onMemberExchangeCouponLoaded(BaseObserverData<MemberExchangeCouponBean> couponData) {

        if (!couponData.isSucc()){
            return;
        }


        // Stored even when the status is false or the list is empty; onCouponListLoaded checks
        // both again before merging.
        memberExchangeCoupon = couponData.getData();

        if (!memberExchangeCoupon.getStatus() || !CollectionUtils.isNotEmpty(memberExchangeCoupon.getExchangeCoupons())){
            return;
        }

        // Title with the member's point count in red between the two fixed strings; a point value
        // of 500, for example, shows "500" in red.
        SpannableStringBuilder myRecommendTitle = new SpanUtils()
                .append("您有")
                .append(String.valueOf(memberExchangeCoupon.getPoint()))
                .setForegroundColor(ContextCompat.getColor(context, R.color.es_red1))
                .append("积分，可兑换以下优惠券")
                .create();

        // Type 2 marks these as the member's exchange coupons.
        for (MyCouponListBean.ListBean listBean : memberExchangeCoupon.getExchangeCoupons()) {
            listBean.setMyCouponType(2);
        }

        // Only the first exchange coupon carries the title, so it heads the group.
        memberExchangeCoupon.getExchangeCoupons().get(0).setMyRecommendTitle(myRecommendTitle);
        // If the coupon list is not loaded yet, it merges these coupons itself
        if (loaded) {
            couponList.addAll(0, memberExchangeCoupon.getExchangeCoupons());
            memberExchangeCoupon = null;
            applyFilter();
            updateEmptyView();
        }

    }

    @Override
    public void onRecommendCouponLoaded(BaseObserverData<RecommendCouponBean> result) {

        if (!result.isSucc()) {
            updateEmptyView();
            return;
        }

        // The links are rebuilt on each successful result, so a refresh does not add them twice.
        // On failure the old links stay.
        bottomLinksLayout.removeAllViews();

        RecommendCouponBean recommendCoupon = result.getData();
        if (recommendCoupon.getList() == null || recommendCoupon.getList().isEmpty()) {
            setBottomLinks(bottomLinksLayout, recommendCoupon.getBottomLinks());
            updateEmptyView();
            return;
        }

        // Type 1 marks recommended rows.
        for (MyCouponListBean.ListBean listBean : recommendCoupon.getList()){
            listBean.setMyCouponType(1);
        }

        recommendCoupon.getList().get(0).setMyRecommendTitle(recommendCoupon.getTitle());

        // Added after all the member's coupons; applyFilter keeps them only under type 1.
        this.couponList.addAll(recommendCoupon.getList());
        applyFilter();

        setBottomLinks(bottomLinksLayout, recommendCoupon.getBottomLinks());
        updateEmptyView();

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btn_more_tab) {

            // The more button toggles the dialog.
            setFilterDialogVisible(filterDialog.getVisibility() != View.VISIBLE);

        } else if (view.getId() == R.id.view_dialog_bottom) {

            setFilterDialogVisible(false);

        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; rootView is the view that initViews searches.
        rootView = inflater.inflate(R.layout.fragment_my_coupon_list, null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload on every resume except the first one
        if (!firstResume) {
            refreshData();
        }
        firstResume = false;
    }


}
