package com.ch999.baseres;

import android.app.Application;

import ch999.app.UI.helper.DependencyInitHelper;
import io.realm.RealmConfiguration;

/**
 * 基础 Application: 各模块共用的全局状态
 */
public class BaseAppliction extends Application {
    private static RealmConfiguration realmConfiguration;

    /** 应用的 Realm 配置, 含文件快传的模块 */
    public static synchronized RealmConfiguration getRealmConfigurationInstance() {
        if (realmConfiguration == null) {
            RealmConfiguration.Builder builder = new RealmConfiguration.Builder().name("pririlix.realm");
            DependencyInitHelper.addFileTransferModule(builder);
            realmConfiguration = builder.build();
        }
        return realmConfiguration;
    }
}
