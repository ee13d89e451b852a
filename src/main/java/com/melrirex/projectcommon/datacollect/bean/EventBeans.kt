/*
 * Mutable holders for analytics events: BaseEventBean is the envelope and each other class holds
 * one kind of event's values. Unset reference fields stay null and numeric fields start at 0, so a
 * caller sets only what its event needs.
 */
package com.melrirex.projectcommon.datacollect.bean

/**
 * The body of POST /dc/v1/events: the event code (EC00xx), the chair's sn, the user and the
 * event's own values.
 */
class BaseEventBean {
    var type: String? = null
    var sn: String? = null
    var userId: String? = null
    /**
     * Typed Any so one envelope can carry any bean below; its encoded shape is that of the object
     * put in.
     */
    var eventValues: Any? = null
}

class LoginEventBean {
    var userType: String? = null
    var name: String? = null
    var mobile: String? = null
}

class CollectEventBean {
    var id: String? = null
    var name: String? = null
    var type: String? = null
}

class ProgramEventBean {
    var program: String? = null
    var programName: String? = null
    var type = 0
    var status = 0
    var deviceType: String? = null
}

class SeatEventBean {
    var model = 0
    var deviceType: String? = null
}

class PositionEventBean {
    var model = 0
    var fixedPosition = 0
    var program: String? = null
    var type = 0
    var deviceType: String? = null
}

class WidthEventBean {
    var widthGear = 0
    var type = 0
    var program: String? = null
    var deviceType: String? = null
}

/** Strength, speed, heat and foot-roll events: a value, its program and the chair type. */
open class ProgramValueEventBean {
    /**
     * These four fields are inherited by the six value beans below, each of which adds only its
     * own value fields.
     */
    var type = 0
    var programName: String? = null
    var program: String? = null
    var deviceType: String? = null
}

class StrengthEventBean : ProgramValueEventBean() {
    var strength = 0
}

class GasStrengthEventBean : ProgramValueEventBean() {
    var strength = 0
}

class KnockSpeedEventBean : ProgramValueEventBean() {
    var speed = 0
}

class KneadSpeedEventBean : ProgramValueEventBean() {
    var speed = 0
}

class WarmEventBean : ProgramValueEventBean() {
    var position: String? = null
    var switchStatus = 0
}

class FootRollEventBean : ProgramValueEventBean() {
    var switchStatus = 0
}

class SeniorMassageEventBean {
    var operationName: String? = null
    var command: String? = null
    var deviceType: String? = null
}
