package config;

/**
 * 页面路由表, 见 {@link routes.RoutePaths}
 */
public class RoutePaths extends routes.RoutePaths {
}
