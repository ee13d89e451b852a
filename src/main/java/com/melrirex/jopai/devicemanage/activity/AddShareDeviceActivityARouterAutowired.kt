/*
 * Copies the "sn" intent extra into AddShareDeviceActivity.sn when inject is called and keeps the
 * field's current value if the extra is absent. It also fetches ARouter's serialization service on
 * every injection.
 */
package com.melrirex.jopai.devicemanage.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the class name "<target>$$ARouter$$Autowired"
class `AddShareDeviceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute: AddShareDeviceActivity = target as AddShareDeviceActivity
        substitute.sn = substitute.intent.getStringExtra("sn") ?: substitute.sn
    }
}
