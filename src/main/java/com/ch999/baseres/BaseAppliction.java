package com.ch999.baseres;

import android.app.Application;

/**
 * 基础 Application: 各模块共用的全局状态
 */
public class BaseAppliction extends Application {
}
