package com.melrirex.softbllib.data

class MassageArmchairNew {
    companion object {
        var instance: MassageArmchairNew? = null
    }

    /**
     * 设备状态
     */
    private var deviceStatusBean: DeviceStateBean? = null

    var isHealthIndex = false

    var isHealthyProgram = false

    //高级自动程序
    var isAdvanceAutoProgram = false

    var isAutoProgram = false

    var isGasProgram = false
    var isDIYProgram = false
    var isDiyProgramKey = false

    //启动 -关闭状态
    private var runningStatus = 0

    private var reset = 1

    //当前程序运动名称
    private var curProgramName = ""
    private var fault: String? = null

    //当前计时
    var curTimeStr = ""

    /**
     * 双重检查加锁,懒创建实例
     */
    fun getInstance(): MassageArmchairNew {
        // The cache is the class's shared instance field, so every object calling this gets the
        // same MassageArmchairNew.
        if (instance == null) {
            synchronized(MassageArmchairNew::class.java) {
                if (instance == null) instance = MassageArmchairNew()
            }
        }
        return instance!!
    }

}
