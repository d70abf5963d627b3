/*
 * Message predicate that accepts only text messages with extras whose parsed extras are this exact
 * EBOrderReadySend instance.
 */
package com.ch999.imjiuji.controller

import com.beetle.bauhinia.db.IMessage
import com.beetle.bauhinia.db.message.EBOrderReadySend
import com.beetle.bauhinia.db.message.Text

internal class OrderReadyFilter(private val item: EBOrderReadySend) :
    (IMessage) -> Boolean {
    override fun invoke(m: IMessage): Boolean {
        return Text.checkIsTextAndExtraNotNull(m)
                && Text.parserExtras(m) === item
    }
}
