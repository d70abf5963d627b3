/*
 * Declares the callbacks through which an order-detail screen receives results, one per call: an
 * error message, a chat result, cancel, pay and submit outcomes, invoice data and order dynamics.
 */
package com.ch999.order.view;

import com.ch999.baseres.BaseView;
import com.ch999.talsavik.model.RecommendProductBean;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.ch999.order.model.bean.OrderDynamicsEntity;
import com.scorpio.mylib.utils.ResultData;

public interface OrderDetailView extends BaseView {
    void showErrorMessage(String msg);
    void showChatResult(RecommendProductBean entity);
    void showCancelResult(Object entity);
    void showPayResult(ResultData entity);
    void showInvoiceInfo(InvoiceOrderInfoEntity entity);
    void showSubmitResult(Object entity);
    void showOrderDynamics(OrderDynamicsEntity entity);
}
