package com.ch999.order.view

import com.ch999.baseres.BaseView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** No class of the app implements the contract yet: it stays an interface on BaseView with its seven callbacks. */
class OrderDetailViewTest {
    @Test
    fun theOrderDetailContractIsAnInterfaceOnBaseView() {
        assertTrue(OrderDetailView::class.java.isInterface)
        assertTrue(BaseView::class.java.isAssignableFrom(OrderDetailView::class.java))
        // declaredMethods leaves out BaseView's inherited methods. Sorting removes any dependence
        // on reflection order, which is unspecified.
        assertEquals(
            listOf("showCancelResult", "showChatResult", "showErrorMessage", "showInvoiceInfo", "showOrderDynamics", "showPayResult", "showSubmitResult"),
            OrderDetailView::class.java.declaredMethods.map { it.name }.sorted()
        )
    }
}
