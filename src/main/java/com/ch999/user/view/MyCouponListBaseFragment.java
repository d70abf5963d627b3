/*
 * Base for the coupon tab fragments. It creates the presenter in onCreate and reads an optional
 * targetId argument. Once the view exists, it runs initViews, setupViews and refreshData in that
 * order. The presenter calls the result hooks below, which do nothing unless a subclass overrides
 * them. setBottomLinks fills a container with one tappable text per link.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.View.LoadingDialog;
import com.ch999.baseres.BaseFragment;
import com.ch999.talsavik.data.BaseObserverData;
import com.ch999.user.R;
import com.ch999.user.model.BottomLink;
import com.ch999.user.model.ExchangeCouponListBean;
import com.ch999.user.model.MemberExchangeCouponBean;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.ch999.user.model.ServiceCouponBean;
import com.ch999.user.model.UnionCouponListBean;
import com.ch999.user.presenter.MyCouponPresenter;
import com.scorpio.mylib.Routers.Router;

import java.util.List;

/**
 * 优惠券各页的基类: 视图建好后 initViews、setupViews、refreshData; 请求结果回到下面的回调 (默认不处理)
 */
public abstract class MyCouponListBaseFragment extends BaseFragment {

    protected MyCouponPresenter presenter;
    protected LoadingDialog loadingDialog;
    /** 要跳到的券 (参数 targetId), 用过一次后清空 */
    protected String targetId = "";

    protected abstract void initViews();

    protected abstract void setupViews();

    public abstract void refreshData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the base fragment's dialog under a second name for subclasses.
        loadingDialog = dialog;
        // Created before any view exists, so refreshData, which runs from onViewCreated, finds it
        // in place.
        presenter = new MyCouponPresenter(this);
        // Without the argument, targetId stays empty, and the adapters' list setters then answer
        // -1.
        if (getArguments() != null && getArguments().getString("targetId") != null) {
            targetId = getArguments().getString("targetId");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views are found before they are wired, and wired before the first load
        // fills them.
        initViews();
        setupViews();
        refreshData();
    }

    /** 底部链接: 每条一行文字, 点开其链接 */
    protected void setBottomLinks(LinearLayout layout, List<BottomLink> links) {
        // Cleared first so that repeated loads do not stack links. A null list leaves the
        // container empty.
        layout.removeAllViews();
        if (links == null) {
            return;
        }
        for (BottomLink link : links) {
            TextView text = (TextView) getLayoutInflater().inflate(R.layout.item_coupon_bottom_link, layout, false);
            text.setText(link.getTitle());
            // Each row opens its own link through the router, using the fragment's context.
            text.setOnClickListener(v -> new Router.Builder().setPath(link.getLink()).setContext(context).go());
            layout.addView(text);
        }
    }

    public void onExchangeResult(BaseObserverData<String> result) {
    }

    public void onUseCouponResult(BaseObserverData<String> result) {
    }

    public void onCouponListLoaded(BaseObserverData<MyCouponListBean> result) {
    }

    public void onMemberExchangeCouponLoaded(BaseObserverData<MemberExchangeCouponBean> result) {
    }

    public void onRecommendCouponLoaded(BaseObserverData<RecommendCouponBean> result) {
    }

    public void onExchangeCouponLoaded(BaseObserverData<ExchangeCouponListBean> result) {
    }

    public void onServiceCouponLoaded(BaseObserverData<ServiceCouponBean> result) {
    }

    public void onUnionCouponLoaded(BaseObserverData<UnionCouponListBean> result) {
    }
}
