/*
 * Keeps a favourites list that collect caps at three entries, stored in a local database for
 * visitors and on the server for signed-in users, and publishes it through collectBeans. collect
 * and unCollect set loadState to Loading, write to the chosen store, then update collectBeans and
 * report Success with "1" or "2" so observers can tell which action finished. Any thrown error
 * becomes Fail with its message, or an empty one. Visitor rows carry an index from 1 to 3, where a
 * higher index is newer, and visitor writes rebuild the list through getCollects. For signed-in
 * users the cached list is edited in place instead of being reloaded.
 */
package com.melrirex.project6263.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melrirex.base.base.BaseViewModel
import com.melrirex.base.bean.LoadState
import com.melrirex.projectcommon.bean.CollectBean
import com.melrirex.projectcommon.dboperation.OperationDB
import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.projectcommon.service.CollectApiService
import com.melrirex.projectcommon.utils.dataConvert
import com.melrirex.projectcommon.utils.launch
import com.melrirex.projectcommon.utils.ProjectSpUtils

class CollectViewModel : BaseViewModel() {
    /**
     * Held newest first; the signed-in branches edit this list directly and then reassign it so
     * observers are notified.
     */
    val collectBeans = MutableLiveData<MutableList<CollectBean>>()

    val api = RetrofitManager.INSTANCE.createService(CollectApiService::class.java)
    fun collect(collectBean: CollectBean) {
        launch({
            collectBean.typeCode = ProjectSpUtils.getCurDeviceTypeCode()
            loadState.value = LoadState.Loading("")
            if (ProjectSpUtils.getUserInfo().isVisitor) {
                val collectBeans = OperationDB().db.collectDao.collects
                if (collectBeans.size == 3) {
                    //已经有3个了，需要删除最下面一个，然后把其他的相应的index-1.然后插入新的，设置index成3
                    collectBean.index = 3
                    // Index 1 is the oldest row, since getCollects shows the highest index first.
                    val deleteCollect =
                        OperationDB().db.collectDao.queryCollectByIndex(1)
                    val second = OperationDB().db.collectDao.queryCollectByIndex(2)
                    val third = OperationDB().db.collectDao.queryCollectByIndex(3)
                    OperationDB().db.collectDao.deleteCollect(deleteCollect)
                    second.index = second.index - 1
                    third.index = third.index - 1
                    OperationDB().db.collectDao.updateCollectInfo(second)
                    OperationDB().db.collectDao.updateCollectInfo(third)
                } else {
                    // Keeps indexes contiguous: with one saved row, the new one gets index 2.
                    collectBean.index = collectBeans.size + 1
                }
                OperationDB().db.collectDao.insert(collectBean)
                // Reloads from the database so collectBeans is re-sorted with the new row at the
                // front.
                getCollects()
                loadState.value = LoadState.Success("1")
            } else {
                collectBean.id = -1
                val data = api.collect(collectBean)
                data.dataConvert()
                // The server list is not fetched again. A full cached list drops its last, oldest
                // entry, and a copy holding only type, programName and program goes to the front.
                // If nothing has been loaded yet, collects is null and collectBeans stays null.
                val collects = collectBeans.value
                if (collects?.size == 3) {
                    collects.removeAt(2)
                }

                val newCollectBean = CollectBean()
                newCollectBean.type = collectBean.type
                newCollectBean.programName = collectBean.programName
                newCollectBean.program = collectBean.program
                collects?.add(0, newCollectBean)
                collectBeans.value = collects
                loadState.value = LoadState.Success("1")
            }

        }, {
            //接口错误信息显示
            loadState.value = LoadState.Fail(it.message ?: "")
        }, {})
    }

    fun unCollect(collectBean: CollectBean) {
        launch({
            collectBean.typeCode = ProjectSpUtils.getCurDeviceTypeCode()
            loadState.value = LoadState.Loading("")
            if (ProjectSpUtils.getUserInfo().isVisitor) {
                // Read before the delete, so its size still counts the removed row, which the
                // shift loop below relies on.
                val collectBeans = OperationDB().db.collectDao.collects
                val collect = OperationDB().db.collectDao.queryCollectByTypeAndModel(
                    collectBean.type, collectBean.program
                )
                val index = collect.index
                OperationDB().db.collectDao.deleteCollect(collect)
                // shift the indexes of the entries behind the removed one down by one
                if (index < collectBeans.size) {
                    // Example: with three rows and the removed row at index 1, rows 2 and 3 become
                    // 1 and 2. If the removed row had the last index, the condition skips the loop
                    // and nothing moves.
                    for (i in index + 1..collectBeans.size) {
                        val collectByIndex = OperationDB().db.collectDao.queryCollectByIndex(i)
                        collectByIndex.index = collectByIndex.index - 1
                        OperationDB().db.collectDao.updateCollectInfo(collectByIndex)
                    }
                }
                getCollects()
                loadState.value = LoadState.Success("2")
            } else {
                api.unCollect(collectBean.type, collectBean.program, ProjectSpUtils.getCurDeviceTypeCode()).dataConvert()
                val collects = collectBeans.value
                // Only the first entry matching both type and program is removed; the break also
                // ends the loop once removeAt has shifted the indices.
                for (i in collects?.indices ?: IntRange.EMPTY) {
                    if (collects!![i].type == collectBean.type && collects[i].program == collectBean.program) {
                        collects.removeAt(i)
                        break
                    }
                }
                collectBeans.value = collects
                loadState.value = LoadState.Success("2")
            }

        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        }, {})
    }


    fun getCollects() {
        launch({
            // The visitor path sets no loadState, so the visitor branches of collect and unCollect
            // report their own Success.
            if (ProjectSpUtils.getUserInfo().isVisitor) {
                val collects = OperationDB().db.collectDao.collects
                // A higher index means newer, so descending order puts the latest favourite first.
                if (collects.size > 1)
                    collects.sortByDescending {
                        it.index
                    }
                collectBeans.value = collects
            } else {
                loadState.value = LoadState.Loading("")

                collectBeans.value =
                    api.getCollects(ProjectSpUtils.getCurDeviceTypeCode()).dataConvert().list

                loadState.value = LoadState.Success("")
            }

        })
    }


    /**
     * Visitors get a database lookup on the calling thread. Signed-in users get a match from the
     * cached list, comparing program with modelValue as text, and null when no entry matches.
     */
    fun getCollectBean(type: Int, modelValue: Int): CollectBean? {
        val collectBean: CollectBean?
        if (ProjectSpUtils.getUserInfo().isVisitor)
            collectBean = OperationDB().db.collectDao.queryCollectByTypeAndModel(type, modelValue.toString())
        else {
            collectBean = null
            collectBeans.value?.forEach {
                if (it.program == modelValue.toString() && type == it.type)
                    return it
            }
        }

        return collectBean
    }
}
