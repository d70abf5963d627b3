package com.ch999.talsavik;

import com.ch999.baseres.BaseAppliction;

/**
 * talsavik 模块的 Application 层
 */
public class TalsaVikApplication extends BaseAppliction {
}
