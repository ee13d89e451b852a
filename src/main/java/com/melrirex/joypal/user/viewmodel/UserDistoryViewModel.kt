/*
 * Deletes the current account through UserApiService and mirrors progress in the inherited
 * loadState. It moves to Loading, then to Success once dataConvert returns, or to Fail with the
 * error message, which is empty when null.
 */
package com.melrirex.joypal.user.viewmodel

import com.melrirex.base.base.BaseViewModel
import com.melrirex.base.bean.LoadState
import com.melrirex.joypal.user.service.UserApiService
import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.projectcommon.utils.dataConvert
import com.melrirex.projectcommon.utils.launch

class UserDistoryViewModel: BaseViewModel() {

    fun deleteAcount(){
        launch({
            loadState.value = LoadState.Loading("")
            val apiService = RetrofitManager.INSTANCE.createService(UserApiService::class.java)
            val response = apiService.deleteAcount()
            // The converted result is not used. Success is set only if this call returns without
            // throwing.
            response.dataConvert()
            loadState.value = LoadState.Success("")
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        }, {
            // 请求完成回调（可选）
        })
    }
}
