/*
 * Lists the member's service codes with pull-to-refresh, reusing the exchange code list's layout.
 * refreshData asks the presenter for the list. onServiceCouponLoaded then fills the adapter,
 * scrolls once to the code matching targetId, rebuilds the bottom links and updates the empty
 * state. A failed load keeps the old rows, and no scroll listener is added to this list.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.talsavik.data.BaseObserverData;
import com.ch999.talsavik.databinding.LayoutCouponListEmptyBinding;
import com.ch999.user.R;
import com.ch999.user.adapter.ServiceCouponItemAdapter;
import com.ch999.user.model.ServiceCouponBean;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyServiceCouponFragment extends MyCouponListBaseFragment {

    private SmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private LinearLayout bottomLinksLayout;

    /**
     * Kept so a target code can be scrolled to the top edge.
     */
    private LinearLayoutManager layoutManager;

    private ServiceCouponItemAdapter serviceCouponAdapter;

    @Override
    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        recyclerView = rootView.findViewById(R.id.rv_coupon_list);
        bottomLinksLayout = rootView.findViewById(R.id.ll_bottom_links);
    }

    @Override
    public void refreshData() {
        presenter.getServiceCouponList(context);
    }

    @Override
    protected void setupViews() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        loadingLayout.prepare();
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        serviceCouponAdapter = new ServiceCouponItemAdapter();
        recyclerView.setAdapter(serviceCouponAdapter);
    }

    private void scrollToPosition(int pos){
        // Offset 0 puts the item at the top edge of the list.
        layoutManager.scrollToPositionWithOffset(pos, 0);
    }


    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void updateEmptyView(){

        // The links area shows only if setBottomLinks added children, so that call comes before
        // this one in onServiceCouponLoaded.
        bottomLinksLayout.setVisibility(bottomLinksLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);

        loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        // The empty view is inflated once and kept by the adapter.
        if (!serviceCouponAdapter.hasEmptyView()) {
            LayoutCouponListEmptyBinding binding = LayoutCouponListEmptyBinding.inflate(getLayoutInflater());
            binding.tvEmptyText.setText("暂无相关服务码");
            serviceCouponAdapter.setEmptyView(binding.getRoot());
        }

    }

    @Override
    public void onServiceCouponLoaded(BaseObserverData<ServiceCouponBean> serviceCouponList) {

        // Stops the pull-to-refresh spinner whatever the result.
        refreshLayout.finishRefresh();

        if (!serviceCouponList.isSucc()){
            updateEmptyView();
            return;
        }

        ServiceCouponBean serviceCouponBean = serviceCouponList.getData();
        // The adapter returns the index of the code matching targetId, or -1. The scroll is posted
        // 200 ms later.
        int targetPosition = serviceCouponAdapter.setServiceCodeList(serviceCouponBean.getServiceCodeList(), targetId);
        if (targetPosition > -1) {
            recyclerView.postDelayed(()->scrollToPosition(targetPosition), 200);
        }

        // The target is used once; later refreshes do not scroll.
        targetId = "";

        setBottomLinks(bottomLinksLayout, serviceCouponBean.getBottomLink());

        updateEmptyView();


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same layout as the exchange code list, so the view ids in initViews match it.
        rootView = inflater.inflate(R.layout.fragment_exchange_coupon_list, null);
        return rootView;
    }


}
