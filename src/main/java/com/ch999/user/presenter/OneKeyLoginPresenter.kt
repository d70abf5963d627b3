package com.ch999.user.presenter

/** The one-key login page's presenter; its custom views carry [VIEW_TAG]. */
class OneKeyLoginPresenter {
    companion object {
        /**
         * Views created in code carry this tag so they can be found again with findViewWithTag.
         */
        const val VIEW_TAG = "one_key_login_view"
    }
}
