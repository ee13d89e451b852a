/*
 * Turns user actions on a device into analytics events and sends each one to the server without
 * waiting. Every public method fills a specific event bean, wraps it in a BaseEventBean whose type
 * is an EventConstant code, and hands it to the private eventUpdate. That method stamps the stored
 * serial number and a user id ("-1" for visitors) onto the wrapper and posts it on a background
 * coroutine through DataCollectApiService. Callers get no result and need no call order; each call
 * sends one independent request.
 */
package com.melrirex.projectcommon.datacollect

import com.melrirex.base.utils.SpUtil
import com.melrirex.projectcommon.datacollect.bean.BaseEventBean
import com.melrirex.projectcommon.datacollect.bean.CollectEventBean
import com.melrirex.projectcommon.datacollect.bean.FootRollEventBean
import com.melrirex.projectcommon.datacollect.bean.GasStrengthEventBean
import com.melrirex.projectcommon.datacollect.bean.KneadSpeedEventBean
import com.melrirex.projectcommon.datacollect.bean.KnockSpeedEventBean
import com.melrirex.projectcommon.datacollect.bean.LightEventBean
import com.melrirex.projectcommon.datacollect.bean.LoginEventBean
import com.melrirex.projectcommon.datacollect.bean.PositionEventBean
import com.melrirex.projectcommon.datacollect.bean.ProgramEventBean
import com.melrirex.projectcommon.datacollect.bean.SeatEventBean
import com.melrirex.projectcommon.datacollect.bean.SeniorMassageEventBean
import com.melrirex.projectcommon.datacollect.bean.StrengthEventBean
import com.melrirex.projectcommon.datacollect.bean.WarmEventBean
import com.melrirex.projectcommon.datacollect.bean.WidthEventBean
import com.melrirex.projectcommon.network.RetrofitManager
import com.melrirex.projectcommon.utils.ProjectSpUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DataCollectUtils {

    /**
     * Reports a program start or stop: start = true maps to status 1 and false maps to 2, so a
     * stop is sent as 2, not 0.
     */
    fun programChange(program: String?, programName: String?, type: Int, start: Boolean,deviceType:String) {
        val eventBean = ProgramEventBean()
        eventBean.program = program
        eventBean.programName = programName
        eventBean.type = type
        eventBean.status = if (start) 1 else 2
        eventBean.deviceType = deviceType
        val baseBean = BaseEventBean()
        baseBean.eventValues = eventBean
        baseBean.type = EventConstant.START_PROGRAM
        eventUpdate(baseBean)
    }

    /**
     * The seat position goes into the bean's model field, and deviceType is the only other value
     * sent.
     */
    fun seatEvent(pos: Int,deviceType: String) {
        val eventBean = SeatEventBean()
        eventBean.model = pos
        eventBean.deviceType = deviceType
        val baseBean = BaseEventBean()
        baseBean.type = EventConstant.SEAT_ADJUST
        baseBean.eventValues = eventBean
        eventUpdate(baseBean)
    }

    fun lightEvent(command: String?,deviceType: String) {
        val eventBean = LightEventBean()
        eventBean.command = command
        eventBean.deviceType = deviceType
        val baseBean = BaseEventBean()
        baseBean.type = EventConstant.LIGHT
        baseBean.eventValues = eventBean
        eventUpdate(baseBean)
    }

    /**
     * y is stored as fixedPosition and command as program, and type is fixed at 4 here rather than
     * taken from the caller, unlike the strength and speed events.
     */
    fun position(model: Int, y: Int, command: String?,deviceType: String) {
        val eventBean = PositionEventBean()
        eventBean.model = model
        eventBean.fixedPosition = y
        eventBean.program = command
        eventBean.type = 4
        eventBean.deviceType = deviceType
        val baseBean = BaseEventBean()
        baseBean.type = EventConstant.POSITION
        baseBean.eventValues = eventBean
        eventUpdate(baseBean)
    }

    /**
     * Like position, this forces type to 4 and sends the width gear together with the command that
     * set it.
     */
    fun widthEvent(width: Int, command: String?,deviceType: String) {
        val eventBean = WidthEventBean()
        eventBean.widthGear = width
        eventBean.type = 4
        eventBean.program = command
        eventBean.deviceType = deviceType
        val baseBean = BaseEventBean()
        baseBean.eventValues = eventBean
        baseBean.type = EventConstant.WIDTH
        eventUpdate(baseBean)
    }

    /**
     * The strength, gas strength, knock speed and knead speed events share this shape (a value, a
     * caller-given type, a program name and a command) and differ only in bean class and
     * EventConstant code.
     */
    fun strengthEvent(strength: Int, type: Int, programName: String?, command: String?,deviceType: String) {
        val eventBean = StrengthEventBean()
        eventBean.strength = strength
        eventBean.type = type
        eventBean.programName = programName
        eventBean.program = command
        eventBean.deviceType = deviceType
        val baseBean = BaseEventBean()
        baseBean.eventValues = eventBean
        baseBean.type = EventConstant._4D_STRENGTH
        eventUpdate(baseBean)
    }

    fun gasStrengthEvent(strength: Int, type: Int, programName: String?, command: String?,deviceType: String) {
        val eventBean = GasStrengthEventBean()
        eventBean.strength = strength
        eventBean.type = type
        eventBean.programName = programName
        eventBean.program = command
        eventBean.deviceType = deviceType
        val baseBean = BaseEventBean()
        baseBean.eventValues = eventBean
        baseBean.type = EventConstant.GAS_STRENGTH
        eventUpdate(baseBean)
    }

    fun knockSpeedEvent(speed: Int, type: Int, programName: String?, command: String?,deviceType: String) {
        val eventBean = KnockSpeedEventBean()
        eventBean.speed = speed
        eventBean.type = type
        eventBean.programName = programName
        eventBean.program = command
        eventBean.deviceType = deviceType
        val baseBean = BaseEventBean()
        baseBean.eventValues = eventBean
        baseBean.type = EventConstant.KNOCK_SPEED
        eventUpdate(baseBean)
    }

    fun kneadSpeedEvent(speed: Int, type: Int, programName: String?, command: String?,deviceType: String) {
        val eventBean = KneadSpeedEventBean()
        eventBean.speed = speed
        eventBean.type = type
        eventBean.programName = programName
        eventBean.program = command
        eventBean.deviceType = deviceType
        val baseBean = BaseEventBean()
        baseBean.eventValues = eventBean
        baseBean.type = EventConstant.KNEAD_SPEED
        eventUpdate(baseBean)
    }

    fun seniorMassageEvent(operationName: String?, command: String?,deviceType: String) {
        val eventBean = SeniorMassageEventBean()
        eventBean.operationName = operationName
        eventBean.command = command
        eventBean.deviceType = deviceType
        val baseBean = BaseEventBean()
        baseBean.eventValues = eventBean
        baseBean.type = EventConstant.SENIOR_MASSAGE
        eventUpdate(baseBean)
    }

    /**
     * status is stored as switchStatus, and position is passed through as the string the caller
     * gives.
     */
    fun warmEvent(position: String?, status: Int, type: Int, programName: String?, command: String?,deviceType: String) {
        val eventBean = WarmEventBean()
        eventBean.position = position
        eventBean.switchStatus = status
        eventBean.type = type
        eventBean.programName = programName
        eventBean.program = command
        eventBean.deviceType = deviceType
        val baseBean = BaseEventBean()
        baseBean.type = EventConstant.WARM
        baseBean.eventValues = eventBean
        eventUpdate(baseBean)
    }

    /**
     * status becomes switchStatus, as in warmEvent.
     */
    fun footRollEvent(status: Int, type: Int, programName: String?, command: String?,deviceType: String) {
        val eventBean = FootRollEventBean()
        eventBean.switchStatus = status
        eventBean.type = type
        eventBean.programName = programName
        eventBean.program = command
        eventBean.deviceType = deviceType
        val baseBean = BaseEventBean()
        baseBean.type = EventConstant.FOOT_ROLL
        baseBean.eventValues = eventBean
        eventUpdate(baseBean)
    }

    /**
     * Login and collect events carry no deviceType, and the user id added later comes from stored
     * user info, not from these arguments.
     */
    fun loginEvent(userType: String?, name: String?, mobile: String?) {
        val eventBean = LoginEventBean()
        eventBean.userType = userType
        eventBean.mobile = mobile
        eventBean.name = name
        val baseBean = BaseEventBean()
        baseBean.type = EventConstant.LOGIN
        baseBean.eventValues = eventBean
        eventUpdate(baseBean)
    }

    /**
     * Logout has no event payload, so eventValues keeps whatever value a new BaseEventBean starts
     * with.
     */
    fun logoutEvent() {
        val baseBean = BaseEventBean()
        baseBean.type = EventConstant.LOGOUT
        eventUpdate(baseBean)
    }

    /**
     * type is a String here, unlike the Int type fields of the device events.
     */
    fun collectEvent(id: String?, name: String?, type: String?) {
        val eventBean = CollectEventBean()
        eventBean.id = id
        eventBean.name = name
        eventBean.type = type
        val baseBean = BaseEventBean()
        baseBean.type = EventConstant.COLLECT
        baseBean.eventValues = eventBean
        eventUpdate(baseBean)
    }

    /**
     * Shared by every public method; it reads the serial number and user info at send time, so
     * each event carries whatever is stored at the moment of the call.
     */
    private fun eventUpdate(bean: BaseEventBean) {
        // The serial number comes from SpUtil with an empty-string default, and the cast assumes
        // the stored value is a String.
        val sn = SpUtil.get(SpUtil.SN, "") as String
        val userInfo = ProjectSpUtils.getUserInfo()
        bean.sn = sn
        // Visitors are sent with the user id "-1" instead of an account id.
        if (!userInfo.isVisitor){
            bean.userId = userInfo.user.id
        }else{
            bean.userId = "-1"
        }

        // The launch is tied to GlobalScope rather than to a screen or lifecycle, so the request
        // keeps running after the caller is gone. Nothing here waits for it or looks at its
        // result; a failed request (offline, server error) is dropped.
        GlobalScope.launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
            // A service instance is created on each send from RetrofitManager. Because with makes
            // the service the receiver, the eventUpdate inside is the suspend API call, not this
            // object's private method.
            with(RetrofitManager.INSTANCE.createService(DataCollectApiService::class.java)) {
                this.eventUpdate(bean)
            }
        }
    }

}
