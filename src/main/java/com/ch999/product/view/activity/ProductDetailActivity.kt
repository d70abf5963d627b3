package com.ch999.product.view.activity

import androidx.appcompat.app.AppCompatActivity
import router.PageRoute

/**
 * 商品详情页 (路由 productDetail, 参数 ppid; 登录跳转时按类名传给登录页); 页面内容不在本仓库
 */
@PageRoute("productDetail")
class ProductDetailActivity : AppCompatActivity()
