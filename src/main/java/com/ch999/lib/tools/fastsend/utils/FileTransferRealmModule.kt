package com.ch999.lib.tools.fastsend.utils

import io.realm.annotations.RealmModule

/**
 * 文件快传的 Realm 模块, 加入应用的 Realm 配置
 */
@RealmModule(library = true, allClasses = true)
class FileTransferRealmModule
