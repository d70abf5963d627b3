/*
 * Saves and reads one BaseUserInfoData in ObjectCache under a single fixed key, so each save
 * replaces what getUserInfo returns.
 */
package com.ch999.talsavik.util

import android.content.Context
import com.ch999.talsavik.data.BaseUserInfoData
import com.scorpio.mylib.utils.ObjectCache

object UserInfoStore {

    private const val BASE_USER_INFO_KEY = "baseUserInfoKey"

    @JvmStatic
    fun getUserInfo(context: Context): BaseUserInfoData? {
        // The safe cast gives null when the cached object is missing or of another type.
        return ObjectCache.get(context).getObject(BASE_USER_INFO_KEY) as? BaseUserInfoData
    }

    @JvmStatic
    fun saveUserInfo(context: Context, userInfoData: BaseUserInfoData?) {
        ObjectCache.get(context).putObject(BASE_USER_INFO_KEY, userInfoData)
    }
}
