package talsavik.tracking

import im.intent.IntentBundleHelper
import im.intent.IntentBundler
import im.intent.PririlixChecker
import im.intent.PririlixConfig

/**
 * 将 [IntentBundler] 委托给 [IntentBundleHelper]、[PririlixChecker] 委托给 [PririlixConfig] 的单例
 */
object PririlixTracker : IntentBundler by IntentBundleHelper, PririlixChecker by PririlixConfig
