package com.ch999.product.adapter

import android.content.Context
import com.ch999.talsavik.data.BaseInfo
import com.ch999.talsavik.util.SessionUtils

/** The promotion list of the detail's promotion dialog (only its member-level rule is here). */
class PromotionDialogListAdapter {
    /**
     * A signed-out user fails every check, even at level 0.
     */
    companion object {
        /** A signed-in user whose member level reaches the option's level may take it. */
        @JvmStatic
        fun checkMemberLevel(context: Context, memberLevel: Int): Boolean =
            SessionUtils.isLogin(context) && BaseInfo.getInstance(context).info.memberLevel >= memberLevel
    }
}
