package com.ch999.baseres;

/**
 * MVP 中页面一侧的基础接口; 各页面的 View 接口由它派生
 */
public interface BaseView {
}
