/*
 * Holds one snapshot of a device's reported state as plain mutable objects: a message id, sn and
 * timestamp at the top, and one entry per device function under functions. Every entry is a small
 * class with the same four strings: functionName, itemName, functionCode and modelValue. A caller
 * reaches a value by picking the entry's field on FunctionsBean, then reading or writing its
 * strings. Nothing here validates or converts what is assigned. Every nested object is built
 * together with its owner, and each entry field's type is inferred non-null, so Kotlin code never
 * finds a null entry, only null or empty strings inside one.
 */
package com.melrirex.softbllib.data

/**
 * The three header fields start as null, null and 0. An untouched instance therefore reports a
 * timestamp of 0, and that cannot be told apart from a real assigned 0.
 */
class DeviceStateBean {
    /**
     * Nullable and null until assigned, so readers must handle null before using it as a key or in
     * comparisons.
     */
    var messageId: String? = null
    var sn: String? = null
    /**
     * A Long defaulting to 0. Its unit is not fixed anywhere in this class, so compare it only
     * with values that come from the same source.
     */
    var timestamp: Long = 0
    /**
     * Created eagerly, so `functions` and every entry below it can be used without null checks on
     * a new instance. Assigning a new FunctionsBean replaces all entries at once.
     */
    var functions = FunctionsBean()

    /**
     * Groups the per-function entries. Most fields have a class of their own, but several share
     * one. airCellSeatStatus is an AirCellFootStatusBean, legPosAdjustX is a LegPosAdjustBean, and
     * _4dStreng is a MassageStrengthBean. diyProgramCurrentStep and diyProgramKey are both
     * ResetSucccessFlag. Changing one of those shared classes changes the shape of every field
     * that uses it.
     */
    class FunctionsBean {

        // Declared with an explicit type and default. Unlike most entries, it also has
        // hand-written accessors just below.
        var yPos: YPosBean = YPosBean()

        // The JVM name getyPos differs in case from getYPos, which Kotlin generates for the yPos
        // property. Both methods therefore exist side by side and return the same object. Renaming
        // either one changes which names callers that look up accessors by spelling will find.
        fun getyPos(): YPosBean {
            return yPos
        }

        // Writes the same backing field as the generated property setter, so a value set through
        // either spelling is visible through the other.
        fun setyPos(yPos: YPosBean) {
            this.yPos = yPos
        }

        // Follows the same pattern as yPos: a typed property plus explicitly spelled accessors.
        var xPos: XPosBean = XPosBean()

        // getxPos and the generated getXPos coexist because their names differ in case. Both
        // return the single stored XPosBean.
        fun getxPos(): XPosBean {
            return xPos
        }

        // Replaces the whole XPosBean object rather than copying its strings, so any previous
        // reference to the old object stops reflecting xPos.
        fun setxPos(xPos: XPosBean) {
            this.xPos = xPos
        }

        //-----------------------heat_back-------------------------
        var heatBack = HeatBackBean()

        // The only entry type whose strings default to empty instead of null. Three of its fields
        // are non-null Strings, so Kotlin code cannot assign null to them. modelValue is nullable
        // but starts as an empty string, so a check for modelValue == null returns false on a
        // fresh instance.
        class HeatBackBean {
            var functionName: String = ""

            var functionCode: String = ""

            var itemName: String = ""

            var modelValue: String? = ""
        }

        //-----------------------x_pos-------------------------
        class XPosBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            /**
             * Kept as a String, like every modelValue here. Any numeric use must parse it and
             * handle both null and non-numeric text.
             */
            var modelValue: String? = null
        }

        //-----------------------y_status-------------------------
        var yStatus = YStatusBean()

        // Has the same four-field shape as the other entries, but each class is a separate type.
        // An instance of one cannot be assigned to another's field even though their members
        // match.
        class YStatusBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------y_pos-------------------------
        class YPosBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------y_range-------------------------
        var yRange = YRangeBean()

        // The field and the class are created together, so yRange always refers to its own
        // YRangeBean unless it is reassigned.
        class YRangeBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------air_cell_hand_status-------------------------
        var airCellHandStatus = AirCellHandStatusBean()

        class AirCellHandStatusBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------zero_gravity-------------------------
        var zeroGravity = ZeroGravityBean()

        // All four strings start as null. A reader that shows functionName or itemName needs a
        // fallback until they are assigned.
        class ZeroGravityBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------air_cell_shoulder_status-------------------------
        var airCellShoulderStatus = AirCellShoulderStatusBean()

        class AirCellShoulderStatusBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------heat_back_button-------------------------
        var heatBackButton = HeatBackButtonBean()

        class HeatBackButtonBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------massage_speed-------------------------
        var massageSpeed = MassageSpeedBean()

        class MassageSpeedBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        ////-----------------------time_sec-------------------------
        var timeSec = TimeSecBean()

        // timeSec and timeMin are separate entries with separate strings. Nothing here combines
        // them, so any total duration must be computed by whoever reads both.
        class TimeSecBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------foot_wheel-------------------------
        var footWheel = FootWheelBean()

        class FootWheelBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------time_min-------------------------
        var timeMin = TimeMinBean()

        class TimeMinBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        ////-----------------------foot_wheel_button-------------------------
        var footWheelButton = FootWheelButtonBean()

        class FootWheelButtonBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------advance_auto_program-------------------------
        var advanceAutoProgram = AdvanceAutoProgramBean()

        class AdvanceAutoProgramBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------air_intensity-------------------------
        var airIntensity = AirIntensityBean()

        class AirIntensityBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------auto_program-------------------------
        var autoProgram = AutoProgramBean()

        class AutoProgramBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }


        //-----------------------running_status--------------------------
        var runningStatus = RunningStatusBean()

        // Holds only strings. Any state comparison on modelValue is a text comparison, so "1" and
        // "01" count as different values.
        class RunningStatusBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------air_cell_foot_status-------------------------
        var airCellFootStatus = AirCellFootStatusBean()

        // Also the type of airCellSeatStatus. The seat field is therefore an AirCellFootStatusBean
        // with its own separate instance, and it shares no data with airCellFootStatus.
        class AirCellFootStatusBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------air_cell_seat_status-------------------------
        var airCellSeatStatus = AirCellFootStatusBean()

        //-----------------------back_pos_adjust-------------------------
        var backPosAdjust = BackPosAdjustBean()

        class BackPosAdjustBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------life_auto_program-------------------------
        var lifeAutoProgram = LifeAutoProgramBean()

        class LifeAutoProgramBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------sit_vibrate_button-------------------------
        var sitVibrateButton = SitVibrateButtonBean()

        class SitVibrateButtonBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------leg_pos_adjust-------------------------
        var legPosAdjust = LegPosAdjustBean()

        // Also the type of legPosAdjustX. Each of the two fields gets its own LegPosAdjustBean, so
        // writing one does not change the other.
        class LegPosAdjustBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------leg_pos_adjust_x-------------------------
        var legPosAdjustX = LegPosAdjustBean()

        //-----------------------air_cell_leg_status-------------------------
        var airCelllegStatus = AirCelllegStatusBean()

        class AirCelllegStatusBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------air_cell_hand-------------------------
        var airCellHand = AirCellHandBean()

        class AirCellHandBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------air_cell_wholebody-------------------------
        var airCellWholebody = AirCellWholebodyBean()

        class AirCellWholebodyBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------air_cell_shoulder-------------------------
        var airCellShoulder = AirCellShoulderBean()

        class AirCellShoulderBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------air_cell_leg_foot-------------------------
        var airCellLegFoot = AirCellLegFootBean()

        class AirCellLegFootBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------massage_strength-------------------------
        var massageStrength = MassageStrengthBean()

        // Also the type of _4dStreng, which holds a separate MassageStrengthBean instance from
        // massageStrength.
        class MassageStrengthBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------4d_streng-------------------------
        var _4dStreng = MassageStrengthBean()

        //-----------------------reset_succcess_flag-------------------------
        var resetSucccessFlag = ResetSucccessFlag()

        // Holds the same four strings as every other entry, despite the name. It is also the type
        // of diyProgramCurrentStep and diyProgramKey. Each of the three fields is initialized with
        // its own instance, so they share the class but no values.
        class ResetSucccessFlag {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------diy_program_current_step-------------------------
        var diyProgramCurrentStep = ResetSucccessFlag()

        //-----------------------diy_program_key-------------------------
        var diyProgramKey = ResetSucccessFlag()

        /**
         * 揉捏开关
         */
        //-----------------------knead-------------------------
        var knead = KneadBean()

        // Each entry object is independent: setting knead's modelValue has no effect on
        // kneadAndKnock, which has its own field and type.
        class KneadBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        /**
         * 敲击开关
         */
        //-----------------------knock-------------------------
        var knock = KnockBean()

        class KnockBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        /**
         * 拍打开关
         */
        //-----------------------flap-------------------------
        var flap = FlapBean()

        class FlapBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        /**
         * 指压开关
         */
        //-----------------------shiasu-------------------------
        var shiasu = ShiasuBean()

        class ShiasuBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        /**
         * 推拿开关
         */
        //-----------------------tuina-------------------------
        var tuina = TuinaBean()

        class TuinaBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        /**
         * 瑞典开关
         */
        //-----------------------swedish-------------------------
        var swedish = SwedishBean()

        class SwedishBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        /**
         * 揉捏敲击联动开关
         */
        //-----------------------knead_and_knock-------------------------
        var kneadAndKnock = KneadAndKnockBean()

        // A separate entry from knead and knock. Nothing in this class keeps its value consistent
        // with theirs; any such link is left to the code that fills these objects.
        class KneadAndKnockBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        /**
         * 筋膜模式
         */
        //-----------------------fascia-------------------------
        var fascia = FasciaBean()

        class FasciaBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        /**
         * 灯光设置
         */
        //-----------------------led-------------------------
        var led = LedBean()

        class LedBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        /**
         * 疼痛测量
         */
        //-----------------------ache_detection-------------------------
        var acheDetection = AcheDetectionBean()

        // The ache-related entries from here down are plain fields. This class does not derive
        // acheStatus or acheRecomProgram from the per-area entries.
        class AcheDetectionBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        /**
         * 疼痛状态
         */
        //-----------------------ache_status-------------------------
        var acheStatus = AcheStatusBean()

        class AcheStatusBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        /**
         * 手柄握持状态
         */
        //-----------------------handle_hold_status-------------------------
        var handleHoldStatus = HandleHoldStatusBean()

        class HandleHoldStatusBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        /**
         * 疼痛推荐程序
         */
        //-----------------------ache_recom_program-------------------------
        var acheRecomProgram = AcheRecomProgramBean()

        class AcheRecomProgramBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------ache_hip-------------------------
        var acheHip = AcheHipBean()

        // The per-area entries for hip, waist, back, neck and the two shoulder sides each hold
        // their own four strings. There is no collection of them, so a caller that loops over
        // areas must list the fields explicitly.
        class AcheHipBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------ache_waist-------------------------
        var acheWaist = AcheWaistBean()

        class AcheWaistBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------ache_back-------------------------
        var acheBack = AcheBackBean()

        class AcheBackBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------ache_neck-------------------------
        var acheNeck = AcheNeckBean()

        class AcheNeckBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------ache_shoulder_inside-------------------------
        var acheShoulderInside = AcheShoulderInsideBean()

        class AcheShoulderInsideBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

        //-----------------------ache_shoulder_outside-------------------------
        var acheShoulderOutside = AcheShoulderOutsideBean()

        // The last entry. A new function needs both a field on FunctionsBean and a class,
        // following this same four-field pattern unless an existing class is reused.
        class AcheShoulderOutsideBean {
            var functionName: String? = null

            var itemName: String? = null

            var functionCode: String? = null

            var modelValue: String? = null
        }

    }
}
