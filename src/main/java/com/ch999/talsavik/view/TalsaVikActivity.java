package com.ch999.talsavik.view;

import com.ch999.baseres.BaseActivity;

/**
 * 应用页面基类; 子类在 setContentView 之后自行调用 findViewById()/setUp()
 */
public abstract class TalsaVikActivity extends BaseActivity {

    /** 标题栏返回 */
    public void onBackClick() {
        // Goes through onBackAction, so a subclass changes back behavior in one place.
        onBackAction();
    }

    /** 标题栏右侧菜单 */
    public void onRightMenuClick() {
    }

    /** 返回操作, 默认关闭页面 */
    public void onBackAction() {
        finish();
    }
}
