/*
 * Subclassing TypeToken keeps the nullable ActivityConfigsBean list type at runtime for Gson
 * parsing.
 */
package com.ch999.imjiuji.controller

import com.ch999.imjiuji.model.IMWelcomeInfoBeanOld
import com.google.gson.reflect.TypeToken

internal class ActivityConfigsTypeToken :
    TypeToken<List<IMWelcomeInfoBeanOld.ActivityConfigsBean?>?>()
