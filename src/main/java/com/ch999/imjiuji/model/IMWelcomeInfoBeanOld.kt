/*
 * Two nested holders of nullable strings: a text with a url, and a title with an image and a link.
 */
package com.ch999.imjiuji.model

/** 旧版欢迎配置的列表项 */
class IMWelcomeInfoBeanOld {
    class ActionsBean {
        var text: String? = null
        var url: String? = null
    }

    class ActivityConfigsBean {
        var title: String? = null
        var image: String? = null
        var link: String? = null
    }
}
