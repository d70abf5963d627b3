/*
 * String constants for page route names, such as the order detail page.
 */
package routes;

/**
 * 页面路由表
 */
public class RoutePaths {
    public static final String MAIN_ACTIVITY = "main";
    public static final String LOGIN = "login";
    public static final String ORDER_DETAIL = "orderDetail";
}
