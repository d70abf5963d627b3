/*
 * Declares how callers write entry extras (last page, scene, order, product type) into a Bundle,
 * remove them again, and read them back as one IntentData.
 */
package im.intent

import android.os.Bundle

import com.ch999.lib.common.extension.StringExt

interface IntentBundler {


    /**
     * 设置上个页面
     */
    fun putLastPagePath(bundle: Bundle?, lastPagePath: String?)


    /**
     * Converts the scene text with StringExt.toIntOrNull and passes the resulting Int?, which may
     * be null, on to putScene.
     */
    fun putSceneName(bundle: Bundle?, scene: String?) = putScene(bundle, StringExt.toIntOrNull(scene))
    fun putScene(bundle: Bundle?, scene: Int?)
    fun putOrder(bundle: Bundle?, orderId: Int?, orderType: String?)
    fun putProductType(bundle: Bundle?, productType: Int?)

    /**
     * 清除指定数据
     */
    fun clearExtras(bundle: Bundle?)
    fun getIntentData(bundle: Bundle?): IntentData
    fun isValidScene(scene: Int): Boolean
}
