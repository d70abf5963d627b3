package com.ch999.product.view.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * 页面类 (登录跳转时按类名传给登录页); 页面内容不在本仓库
 */
class ProductDetailActivity : AppCompatActivity()
