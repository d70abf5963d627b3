/*
 * Lists the member's union gift coupons with pull-to-refresh. refreshData asks the presenter for
 * the list. onUnionCouponLoaded then fills the adapter, scrolls once to the coupon matching
 * targetId, rebuilds the bottom links and updates the empty state. A failed load leaves the
 * current rows and links untouched, and this list reuses the exchange code list's layout.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.baseres.BaseActivity;
import com.ch999.talsavik.data.BaseObserverData;
import com.ch999.talsavik.databinding.LayoutCouponListEmptyBinding;
import com.ch999.user.R;
import com.ch999.user.adapter.UnionCouponItemAdapter;
import com.ch999.user.model.UnionCouponListBean;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyUnionCouponFragment extends MyCouponListBaseFragment {

    private SmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private LinearLayout bottomLinksLayout;

    /**
     * Kept so a target coupon can be scrolled to the top edge.
     */
    private LinearLayoutManager layoutManager;

    private UnionCouponItemAdapter unionCouponAdapter;

    @Override
    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        recyclerView = rootView.findViewById(R.id.rv_coupon_list);
        bottomLinksLayout = rootView.findViewById(R.id.ll_bottom_links);
    }

    @Override
    public void refreshData() {
        presenter.getUnionCouponList(context);
    }

    @Override
    protected void setupViews() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        loadingLayout.prepare();
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        unionCouponAdapter = new UnionCouponItemAdapter();
        recyclerView.setAdapter(unionCouponAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Each scroll state change is reported to BaseActivity.
                BaseActivity.setRecyclerViewScrollState(newState);
            }
        });
    }

    private void scrollToPosition(int position){
        // Offset 0 puts the coupon at the top edge of the list.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void updateEmptyView(){

        // The links area is visible only when setBottomLinks added children, so
        // onUnionCouponLoaded calls it before this method.
        bottomLinksLayout.setVisibility(bottomLinksLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);

        loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        // The empty view is inflated once and reused on later loads.
        if (!unionCouponAdapter.hasEmptyView()) {
            LayoutCouponListEmptyBinding binding = LayoutCouponListEmptyBinding.inflate(getLayoutInflater());
            binding.tvEmptyText.setText("暂无相关联合礼券");
            unionCouponAdapter.setEmptyView(binding.getRoot());
        }

    }

    @Override
    public void onUnionCouponLoaded(BaseObserverData<UnionCouponListBean> unionCouponList) {

        // Stops the pull-to-refresh spinner for both success and failure.
        refreshLayout.finishRefresh();

        if (!unionCouponList.isSucc()){
            updateEmptyView();
            return;
        }

        UnionCouponListBean unionCouponBean = unionCouponList.getData();
        // The adapter returns the index of the coupon matching targetId, or -1 when none matches.
        // The scroll waits 200 ms after the rows are set.
        int targetPosition = unionCouponAdapter.setUnionCouponList(unionCouponBean.getUnionGiftCouponList(), targetId);
        if (targetPosition > -1) {
            recyclerView.postDelayed(()->scrollToPosition(targetPosition), 200);
        }

        // Clear the target so later refreshes do not scroll to it again.
        targetId = "";

        setBottomLinks(bottomLinksLayout, unionCouponBean.getBottomLink());
        updateEmptyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same layout as the exchange code list, so initViews finds the same view ids.
        rootView = inflater.inflate(R.layout.fragment_exchange_coupon_list, null);
        return rootView;
    }


}
