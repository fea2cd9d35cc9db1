/*
 * A Realm transaction that removes every stored system notification content object in one write.
 */
package com.lanvaria.udiao685216.activity

import com.lanvaria.udiao685216.module.sysnotification.SysNotificationContent
import io.realm.Realm

object SysNotificationDeleteTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.delete(SysNotificationContent::class.java)
    }
}
