/*
 * Subclassing TypeToken keeps the mutable FunctionConfigsBean list type at runtime for Gson
 * parsing.
 */
package com.ch999.imjiuji.controller

import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.google.gson.reflect.TypeToken

internal class FunctionConfigsTypeToken :
    TypeToken<MutableList<IMWelcomeInfoBean.FunctionConfigsBean>>()
