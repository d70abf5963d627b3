/*
 * Subclassing TypeToken keeps the nullable ActionsBean list type at runtime for Gson.
 */
package com.ch999.imjiuji.controller

import com.ch999.imjiuji.model.IMWelcomeInfoBeanOld
import com.google.gson.reflect.TypeToken

internal class ActionsTypeToken :
    TypeToken<List<IMWelcomeInfoBeanOld.ActionsBean?>?>()
