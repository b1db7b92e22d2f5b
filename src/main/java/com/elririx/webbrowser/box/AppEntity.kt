/*
 * Records each app start as a stored ObjectBox entity whose startTime holds a running start count,
 * and reads back the latest stored record.
 */
package com.elririx.webbrowser.box

import io.objectbox.Box
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class AppEntity (
        @Id
        var id: Long = 0,
        var startTime: Long = 1,
        val timestamp: Long = System.currentTimeMillis()
) {

    companion object {

        private val box: Box<AppEntity> by lazy {
            ObjectBobUtils.boxStore.boxFor(AppEntity::class.java)
        }

        fun startApp(){
            ObjectBobUtils.boxStore.runInTxAsync({
                // Counts inside the async transaction, so with 3 stored entities the new one gets
                // startTime 4 and the very first start gets 1.
                box.put(AppEntity(startTime =( box.query().build().use { it.count() } + 1)))
            },null)
        }

        fun getLastEntity():AppEntity{
            return if(!box.isEmpty){
                val size = box.count()
                box.all[size.toInt() -1]
            }else{
                // An empty box yields an unsaved entity with id 0 and startTime 1.
                AppEntity()
            }
        }


    }
}
