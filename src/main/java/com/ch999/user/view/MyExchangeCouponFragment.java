/*
 * Lists the member's gift exchange codes with pull-to-refresh. refreshData asks the presenter for
 * the list. onExchangeCouponLoaded then fills the adapter, scrolls once to the code matching
 * targetId, rebuilds the bottom links and updates the empty state. A failed load leaves the
 * current rows in place.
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
import com.ch999.user.adapter.ExchangeCouponItemAdapter;
import com.ch999.user.model.ExchangeCouponListBean;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyExchangeCouponFragment extends MyCouponListBaseFragment {

    private SmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private LinearLayout bottomLinksLayout;

    /**
     * Kept so a target code can be scrolled to the top edge.
     */
    private LinearLayoutManager layoutManager;

    private ExchangeCouponItemAdapter exchangeCouponAdapter;

    @Override
    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        recyclerView = rootView.findViewById(R.id.rv_coupon_list);
        bottomLinksLayout = rootView.findViewById(R.id.ll_bottom_links);
    }

    @Override
    protected void setupViews() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        loadingLayout.prepare();
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        exchangeCouponAdapter = new ExchangeCouponItemAdapter();
        recyclerView.setAdapter(exchangeCouponAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Each scroll state change is reported to BaseActivity.
                BaseActivity.setRecyclerViewScrollState(newState);
            }
        });
    }

    @Override
    public void refreshData() {

        presenter.getExchangeCodeList(context);

    }

    private void scrollToPosition(int pos) {

        layoutManager.scrollToPositionWithOffset(pos, 0);

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void updateEmptyView() {

        // The links area is shown only when setBottomLinks added views to it, which is why
        // onExchangeCouponLoaded calls setBottomLinks first.
        bottomLinksLayout.setVisibility(bottomLinksLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);

        loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        // The empty view is inflated once and reused on later loads.
        if (!exchangeCouponAdapter.hasEmptyView()) {
            LayoutCouponListEmptyBinding binding = LayoutCouponListEmptyBinding.inflate(getLayoutInflater());
            binding.tvEmptyText.setText("暂无相关礼品兑换码");
            exchangeCouponAdapter.setEmptyView(binding.getRoot());
        }

    }

    @Override
    public void onExchangeCouponLoaded(BaseObserverData<ExchangeCouponListBean> exchangeCouponList) {

        // Stops the pull-to-refresh spinner for both success and failure.
        refreshLayout.finishRefresh();

        // On failure the old rows stay, and only the content layer and empty view are set.
        if (!exchangeCouponList.isSucc()) {
            updateEmptyView();
            return;
        }

        ExchangeCouponListBean exchangeList = exchangeCouponList.getData();
        // The adapter returns the index of the code matching targetId, or -1 if there is none. The
        // scroll runs 200 ms after the new rows are set.
        int targetPosition = exchangeCouponAdapter.setExchangeCodeList(exchangeList.getExchangeCodeList(), targetId);
        if (targetPosition > -1) {
            recyclerView.postDelayed(() -> scrollToPosition(targetPosition), 200);
        }

        // Clear the target so the next refresh does not scroll again.
        targetId = "";

        setBottomLinks(bottomLinksLayout, exchangeList.getBottomLink());

        updateEmptyView();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; initViews finds its views in rootView.
        rootView = inflater.inflate(R.layout.fragment_exchange_coupon_list, null);
        return rootView;
    }
}
