/*
 * Holds the welcome configuration as nullable, mutable fields, with nested classes for menu chips,
 * question categories and their items, and self-service entries.
 */
package com.ch999.im.imui.model

/**
 * 在线客服的欢迎配置: 欢迎语, 快捷问题, 自助服务, 猜你想问, 底部需求菜单
 */
class IMWelcomeInfoBean {
    var welcomeTip: String? = null
    var questions: List<QuestionsBean>? = null
    /**
     * The only mutable list here, so holders can change the self-service entries in place.
     */
    var functionConfigs: MutableList<FunctionConfigsBean>? = null
    /**
     * Uses the same category-and-items shape as questions.
     */
    var subGuessLike: List<QuestionsBean>? = null
    var mainMenus: List<MainMenusBean>? = null

    class MainMenusBean {
        var text: String? = null
    }

    class QuestionsBean {
        var categoryName: String? = null
        var questionItems: List<QuestionItemsBean>? = null

        /** type: 1 content 是路由, 2 作为回复发出, 3 本地操作 (browseMsg / myOrder) */
        class QuestionItemsBean {
            var questionId: String? = null
            var content: String? = null
            var layer: String? = null
            var messageScene: String? = null
            var messageType: String? = null
            var type: Int = 0
        }
    }

    class FunctionConfigsBean {
        var title: String? = null
        var image: String? = null
    }
}
