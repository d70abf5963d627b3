package constants

/**
 * 页面路由表, 见 [routes.RoutePaths]
 */
typealias RoutePaths = routes.RoutePaths
