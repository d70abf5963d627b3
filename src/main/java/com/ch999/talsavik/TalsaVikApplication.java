package com.ch999.talsavik;

import android.app.Activity;

import com.ch999.baseres.BaseAppliction;

/**
 * talsavik 模块的 Application 层
 */
public class TalsaVikApplication extends BaseAppliction {
    /** 正在播放的直播页及其员工 id (没有时为 null) */
    public static Activity livePlayerActivity;
    /**
     * Static fields, shared by the whole process and lost only when it ends.
     */
    public static int liveStaffId;
}
