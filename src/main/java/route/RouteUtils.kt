package route

import routes.RoutePaths

/** 页面路由 */
object RouteUtils {
    /** 订单页 (现金打赏以订单支付) */
    const val JUMP_TO_ORDER = RoutePaths.ORDER_DETAIL
}
