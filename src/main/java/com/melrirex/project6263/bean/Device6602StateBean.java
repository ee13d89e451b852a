/*
 * Holds one status snapshot from a device: a serial string, a timestamp, a message id and a
 * FunctionsBean grouping many named functions. Each function is a small bean of four strings:
 * function code, function name, item name and model value. The Gson annotation marks this as a
 * JSON-mapped shape whose keys follow the field names, except for the one annotated key. Building
 * a FunctionsBean creates every nested bean and then runs initValue on them. Values written later,
 * by a parser or a setter, stay exactly as given until initValue is called again.
 */
package com.melrirex.project6263.bean;

import com.google.gson.annotations.SerializedName;
import com.melrirex.base.utils.StringPrintUtilsKt;

/**
 * State reported by a 6602 device.
 */
public class Device6602StateBean {

    /**
     * Serial string of the reporting device; nothing in this class gives it a default, so it is
     * null until set or parsed.
     */
    private String sn;
    /**
     * A primitive long, so a source with no timestamp leaves it at 0 rather than null; this class
     * does not fix its unit.
     */
    private long timestamp;
    /**
     * Created eagerly, so a new state object already holds a FunctionsBean whose nested beans have
     * passed through initValue. A parser or setFunctions can replace it, including with null.
     */
    private FunctionsBean functions = new FunctionsBean();
    /**
     * Opaque message identifier, null by default; no method here reads or checks it.
     */
    private String messageId;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the live FunctionsBean, not a copy, so edits made through it change this state
     * object directly.
     */
    public FunctionsBean getFunctions() {
        return functions;
    }

    /**
     * Replaces the whole group as given. The incoming object keeps its current model values,
     * because initValue runs only when a FunctionsBean is constructed or when it is called
     * explicitly.
     */
    public void setFunctions(FunctionsBean functions) {
        this.functions = functions;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Exposes every per-function bean as a public field, some of which also have getters and
     * setters. Each field is created at its declaration, and the instance initializer below then
     * runs initValue. Java runs field initializers and initializer blocks in source order, so
     * these declarations must stay above that block. A nested bean declared below it would still
     * be null when initValue dereferences it, and construction would fail with a
     * NullPointerException.
     */
    public static class FunctionsBean {

        /**
         * The only nested bean whose class gives its strings empty-string defaults instead of
         * null. On construction initValue therefore takes the conversion branch for it, not the
         * branch that stores "0".
         */
        public HeatBackBean heatBack = new HeatBackBean();

        /**
         * Declared before yStatus but handled after it in initValue; the normalizing blocks do not
         * read each other, so their order has no effect.
         */
        public YRangeBean yRange = new YRangeBean();

        public YStatusBean yStatus = new YStatusBean();

        /**
         * Reached through both getyPos/getYPos and setyPos/setYPos; each pair reads or replaces
         * this same field, so the two spellings cannot drift apart.
         */
        public YPosBean yPos = new YPosBean();

        /**
         * Read and replaced through getxPos and setxPos only; unlike yPos, it has no capitalized
         * second pair.
         */
        public XPosBean xPos = new XPosBean();

        /**
         * First of several air-cell status beans; each has its own class and its own normalizing
         * branch in initValue.
         */
        public AirCellHandStatusBean airCellHandStatus = new AirCellHandStatusBean();

        public ZeroGravityBean zeroGravity = new ZeroGravityBean();

        public AirCellShoulderStatusBean airCellShoulderStatus = new AirCellShoulderStatusBean();

        public HeatBackButtonBean heatBackButton = new HeatBackButtonBean();

        public MassageSpeedBean massageSpeed = new MassageSpeedBean();

        /**
         * timeSec and timeMin below are separate beans, each normalized on its own; nothing here
         * combines them into one duration.
         */
        public TimeSecBean timeSec = new TimeSecBean();

        public FootWheelBean footWheel = new FootWheelBean();

        public TimeMinBean timeMin = new TimeMinBean();

        public FootWheelButtonBean footWheelButton = new FootWheelButtonBean();

        public AdvanceAutoProgramBean advanceAutoProgram = new AdvanceAutoProgramBean();

        public AirIntensityBean airIntensity = new AirIntensityBean();

        public AutoProgramBean autoProgram = new AutoProgramBean();

        /**
         * Like the others, its model value is a string, not a number. Callers comparing it must
         * compare strings, which initValue has put through stringToIntStr or set to "0".
         */
        public RunningStatusBean runningStatus = new RunningStatusBean();

        public AirCellFootStatusBean airCellFootStatus = new AirCellFootStatusBean();

        /**
         * Declared with the same class as airCellFootStatus, yet it is a separate instance with
         * its own model value and JSON key; only the field name tells the two apart.
         */
        public AirCellFootStatusBean airCellSeatStatus = new AirCellFootStatusBean();

        public BackPosAdjustBean backPosAdjust = new BackPosAdjustBean();

        public SitVibrateButtonBean sitVibrateButton = new SitVibrateButtonBean();

        public LegPosAdjustBean legPosAdjust = new LegPosAdjustBean();

        /**
         * Reuses LegPosAdjustBean, so legPosAdjust and legPosAdjustX have the same shape but
         * independent instances, branches in initValue and JSON keys.
         */
        public LegPosAdjustBean legPosAdjustX = new LegPosAdjustBean();

        public AirCelllegStatusBean airCelllegStatus = new AirCelllegStatusBean();

        public AirCellHandBean airCellHand = new AirCellHandBean();

        public AirCellWholebodyBean airCellWholebody = new AirCellWholebodyBean();

        public AirCellShoulderBean airCellShoulder = new AirCellShoulderBean();

        public AirCellLegFootBean airCellLegFoot = new AirCellLegFootBean();

        /**
         * Shares MassageStrengthBean with _4dStreng below; the two values are stored and
         * normalized independently.
         */
        public MassageStrengthBean massageStrength = new MassageStrengthBean();

        /**
         * A Java identifier cannot begin with a digit, so the field carries a leading underscore
         * and the annotation maps it to the key given there, for both reading and writing.
         * Renaming the field keeps that key; editing the annotation changes it.
         */
        @SerializedName("4dStreng")
        public MassageStrengthBean _4dStreng = new MassageStrengthBean();

        /**
         * ResetSucccessFlag is also the class of the two DIY fields below. That spelling belongs
         * only to the class and this field name, and the field name is what Gson uses as the JSON
         * key.
         */
        public ResetSucccessFlag resetSucccessFlag = new ResetSucccessFlag();

        /**
         * Same class as resetSucccessFlag but a separate instance; a value parsed under this
         * field's own key lands here only.
         */
        public ResetSucccessFlag diyProgramCurrentStep = new ResetSucccessFlag();

        /**
         * A third ResetSucccessFlag instance, normalized by its own block in initValue like the
         * other two.
         */
        public ResetSucccessFlag diyProgramKey = new ResetSucccessFlag();

        /**
         * From here to acheShoulderOutside, each field has its own class used by no other field,
         * and this class gives it no getter or setter, so callers reach it only as a public field.
         */
        public KneadBean knead = new KneadBean();

        public KnockBean knock = new KnockBean();

        public FlapBean flap = new FlapBean();

        public ShiasuBean shiasu = new ShiasuBean();

        public TuinaBean tuina = new TuinaBean();

        public SwedishBean swedish = new SwedishBean();

        public KneadAndKnockBean kneadAndKnock = new KneadAndKnockBean();

        public FasciaBean fascia = new FasciaBean();

        public LedBean led = new LedBean();

        /**
         * The ache-related fields from here down each hold an independent bean; initValue handles
         * each separately, in the order they are declared.
         */
        public AcheDetectionBean acheDetection = new AcheDetectionBean();

        public AcheStatusBean acheStatus = new AcheStatusBean();

        public HandleHoldStatusBean handleHoldStatus = new HandleHoldStatusBean();

        public AcheRecomProgramBean acheRecomProgram = new AcheRecomProgramBean();

        public AcheHipBean acheHip = new AcheHipBean();

        public AcheWaistBean acheWaist = new AcheWaistBean();

        public AcheBackBean acheBack = new AcheBackBean();

        public AcheNeckBean acheNeck = new AcheNeckBean();

        public AcheShoulderInsideBean acheShoulderInside = new AcheShoulderInsideBean();

        /**
         * Last field before the initializer block. A new field must go above that block and get a
         * matching branch in initValue, or its model value stays as the nested class left it.
         */
        public AcheShoulderOutsideBean acheShoulderOutside = new AcheShoulderOutsideBean();

        {
            // Runs once per construction, after all the field initializers above. At that point
            // every nested bean is fresh, so most model values are null and become "0", while
            // heatBack's starts non-null and is converted. A parser that fills fields after
            // construction overwrites these results.
            initValue();
        }

        /**
         * Normalizes every modelValue to an integer string, using "0" where it is missing.
         */
        public void initValue(){
            // Reads heatBack.modelValue directly, so heatBack must be non-null when the method is
            // called; the same holds for every bean below. One null bean stops the method there
            // with a NullPointerException and leaves later beans untouched. On a new object this
            // value is an empty string, which is non-null, so it goes to stringToIntStr.
            if (heatBack.modelValue!=null){
                // Stores whatever stringToIntStr returns back into the same field, so later
                // readers see only the converted string, never the raw one.
                heatBack.modelValue = StringPrintUtilsKt.stringToIntStr(heatBack.modelValue);
            }else{
                // Reached only when the value is null, for example after setModelValue(null) on
                // heatBack or a parsed heatBack that carried no model value.
                heatBack.modelValue = "0";
            }
            // YStatusBean gives no default, so on a new FunctionsBean this is null and the else
            // branch stores "0". After parsing, a value that is present goes through
            // stringToIntStr instead.
            if (yStatus.modelValue!=null){
                yStatus.modelValue = StringPrintUtilsKt.stringToIntStr(yStatus.modelValue);
            }else{
                yStatus.modelValue = "0";
            }
            // Independent of the yStatus block above; swapping them changes nothing, because
            // neither reads the other's field.
            if (yRange.modelValue!=null){
                yRange.modelValue = StringPrintUtilsKt.stringToIntStr(yRange.modelValue);
            }else{
                yRange.modelValue = "0";
            }
            // Worked case: on a parsed object where yPos carries a model value and xPos carries
            // none, this branch converts yPos and the xPos block below stores "0".
            if (yPos.modelValue!=null){
                yPos.modelValue = StringPrintUtilsKt.stringToIntStr(yPos.modelValue);
            }else{
                yPos.modelValue = "0";
            }
            // Handles the same kind of coordinate bean as yPos, but through its own XPosBean class
            // and field.
            if (xPos.modelValue!=null){
                xPos.modelValue = StringPrintUtilsKt.stringToIntStr(xPos.modelValue);
            }else{
                xPos.modelValue = "0";
            }
            // On a second initValue call, a value already converted here is passed to
            // stringToIntStr again, and the "0" written below also takes this branch that time.
            if (airCellHandStatus.modelValue!=null){
                airCellHandStatus.modelValue = StringPrintUtilsKt.stringToIntStr(airCellHandStatus.modelValue);
            }else{
                airCellHandStatus.modelValue = "0";
            }
            // Each branch writes straight to the public field, bypassing setModelValue; the result
            // is the same, since the setter only assigns.
            if (zeroGravity.modelValue!=null){
                zeroGravity.modelValue = StringPrintUtilsKt.stringToIntStr(zeroGravity.modelValue);
            }else{
                zeroGravity.modelValue = "0";
            }
            // The shoulder air-cell status; its block works exactly like the hand one above, on a
            // separate object.
            if (airCellShoulderStatus.modelValue!=null){
                airCellShoulderStatus.modelValue = StringPrintUtilsKt.stringToIntStr(airCellShoulderStatus.modelValue);
            }else{
                airCellShoulderStatus.modelValue = "0";
            }
            // The button bean is normalized separately from heatBack, so the two model values can
            // differ after parsing.
            if (heatBackButton.modelValue!=null){
                heatBackButton.modelValue = StringPrintUtilsKt.stringToIntStr(heatBackButton.modelValue);
            }else{
                heatBackButton.modelValue = "0";
            }
            // A string value that is present goes to stringToIntStr; a missing one becomes "0".
            // This method adds no range check.
            if (massageSpeed.modelValue!=null){
                massageSpeed.modelValue = StringPrintUtilsKt.stringToIntStr(massageSpeed.modelValue);
            }else{
                massageSpeed.modelValue = "0";
            }
            // timeSec is normalized here and timeMin a few blocks below; their order is irrelevant
            // because nothing here combines them.
            if (timeSec.modelValue!=null){
                timeSec.modelValue = StringPrintUtilsKt.stringToIntStr(timeSec.modelValue);
            }else{
                timeSec.modelValue = "0";
            }
            // Worked case: a new FunctionsBean has footWheel.modelValue null, so the else branch
            // leaves it at "0" until a parsed value replaces it.
            if (footWheel.modelValue!=null){
                footWheel.modelValue = StringPrintUtilsKt.stringToIntStr(footWheel.modelValue);
            }else{
                footWheel.modelValue = "0";
            }
            // Same two-way choice as every block: convert when non-null, otherwise store the
            // literal "0".
            if (timeMin.modelValue!=null){
                timeMin.modelValue = StringPrintUtilsKt.stringToIntStr(timeMin.modelValue);
            }else{
                timeMin.modelValue = "0";
            }
            // Separate from footWheel; each button bean carries its own model value.
            if (footWheelButton.modelValue!=null){
                footWheelButton.modelValue = StringPrintUtilsKt.stringToIntStr(footWheelButton.modelValue);
            }else{
                footWheelButton.modelValue = "0";
            }
            // Belongs to the advanced program bean, which is distinct from autoProgram below and
            // converted independently of it.
            if (advanceAutoProgram.modelValue!=null){
                advanceAutoProgram.modelValue = StringPrintUtilsKt.stringToIntStr(advanceAutoProgram.modelValue);
            }else{
                advanceAutoProgram.modelValue = "0";
            }
            // On construction this value is null and ends as "0"; later parsed values keep their
            // raw form until initValue runs again.
            if (airIntensity.modelValue!=null){
                airIntensity.modelValue = StringPrintUtilsKt.stringToIntStr(airIntensity.modelValue);
            }else{
                airIntensity.modelValue = "0";
            }
            // autoProgram has its own block, so a value parsed into it does not affect
            // advanceAutoProgram.
            if (autoProgram.modelValue!=null){
                autoProgram.modelValue = StringPrintUtilsKt.stringToIntStr(autoProgram.modelValue);
            }else{
                autoProgram.modelValue = "0";
            }
            // runningStatus goes through the same conversion; code comparing it against "0" after
            // a fresh construction sees the stored literal.
            if (runningStatus.modelValue!=null){
                runningStatus.modelValue = StringPrintUtilsKt.stringToIntStr(runningStatus.modelValue);
            }else{
                runningStatus.modelValue = "0";
            }
            // Acts on airCellFootStatus only; the seat bean of the same class is handled by the
            // next block.
            if (airCellFootStatus.modelValue!=null){
                airCellFootStatus.modelValue = StringPrintUtilsKt.stringToIntStr(airCellFootStatus.modelValue);
            }else{
                airCellFootStatus.modelValue = "0";
            }
            // Handled separately, though it has the same class as airCellFootStatus, because it is
            // a different field and instance.
            if (airCellSeatStatus.modelValue!=null){
                airCellSeatStatus.modelValue = StringPrintUtilsKt.stringToIntStr(airCellSeatStatus.modelValue);
            }else{
                airCellSeatStatus.modelValue = "0";
            }
            // backPosAdjust is converted here; legPosAdjust and legPosAdjustX each get their own
            // blocks below.
            if (backPosAdjust.modelValue!=null){
                backPosAdjust.modelValue = StringPrintUtilsKt.stringToIntStr(backPosAdjust.modelValue);
            }else{
                backPosAdjust.modelValue = "0";
            }
            // Same rule for the seat vibrate button: null becomes "0", anything else is converted.
            if (sitVibrateButton.modelValue!=null){
                sitVibrateButton.modelValue = StringPrintUtilsKt.stringToIntStr(sitVibrateButton.modelValue);
            }else{
                sitVibrateButton.modelValue = "0";
            }
            // First of the two LegPosAdjustBean fields; it is normalized independently of
            // legPosAdjustX.
            if (legPosAdjust.modelValue!=null){
                legPosAdjust.modelValue = StringPrintUtilsKt.stringToIntStr(legPosAdjust.modelValue);
            }else{
                legPosAdjust.modelValue = "0";
            }
            // Covers the second LegPosAdjustBean field. Setting legPosAdjustX to null through its
            // setter makes this line throw on the next call.
            if (legPosAdjustX.modelValue!=null){
                legPosAdjustX.modelValue = StringPrintUtilsKt.stringToIntStr(legPosAdjustX.modelValue);
            }else{
                legPosAdjustX.modelValue = "0";
            }
            // Leg air-cell status, normalized the same way as the other air-cell status beans.
            if (airCelllegStatus.modelValue!=null){
                airCelllegStatus.modelValue = StringPrintUtilsKt.stringToIntStr(airCelllegStatus.modelValue);
            }else{
                airCelllegStatus.modelValue = "0";
            }
            // The air-cell beans from here to airCellLegFoot are separate from the status beans
            // above and have their own branches.
            if (airCellHand.modelValue!=null){
                airCellHand.modelValue = StringPrintUtilsKt.stringToIntStr(airCellHand.modelValue);
            }else{
                airCellHand.modelValue = "0";
            }
            // Whole-body air-cell value; null on construction, so it ends as "0".
            if (airCellWholebody.modelValue!=null){
                airCellWholebody.modelValue = StringPrintUtilsKt.stringToIntStr(airCellWholebody.modelValue);
            }else{
                airCellWholebody.modelValue = "0";
            }
            // Shoulder air-cell value, distinct from airCellShoulderStatus, which was handled
            // earlier.
            if (airCellShoulder.modelValue!=null){
                airCellShoulder.modelValue = StringPrintUtilsKt.stringToIntStr(airCellShoulder.modelValue);
            }else{
                airCellShoulder.modelValue = "0";
            }
            // Last of the air-cell group; nothing after it reads these values.
            if (airCellLegFoot.modelValue!=null){
                airCellLegFoot.modelValue = StringPrintUtilsKt.stringToIntStr(airCellLegFoot.modelValue);
            }else{
                airCellLegFoot.modelValue = "0";
            }
            // Acts only on massageStrength; the MassageStrengthBean behind _4dStreng is converted
            // next, on its own.
            if (massageStrength.modelValue!=null){
                massageStrength.modelValue = StringPrintUtilsKt.stringToIntStr(massageStrength.modelValue);
            }else{
                massageStrength.modelValue = "0";
            }
            // Uses the Java field name; the annotated JSON key does not matter here, because this
            // code works on the object after parsing.
            if (_4dStreng.modelValue!=null){
                _4dStreng.modelValue = StringPrintUtilsKt.stringToIntStr(_4dStreng.modelValue);
            }else{
                _4dStreng.modelValue = "0";
            }
            // The three ResetSucccessFlag fields get one block each, so one flag's value never
            // overwrites another's.
            if (resetSucccessFlag.modelValue!=null){
                resetSucccessFlag.modelValue = StringPrintUtilsKt.stringToIntStr(resetSucccessFlag.modelValue);
            }else{
                resetSucccessFlag.modelValue = "0";
            }
            // A DIY step value is converted like any other model value; the string form is kept,
            // not an int.
            if (diyProgramCurrentStep.modelValue!=null){
                diyProgramCurrentStep.modelValue = StringPrintUtilsKt.stringToIntStr(diyProgramCurrentStep.modelValue);
            }else{
                diyProgramCurrentStep.modelValue = "0";
            }
            // Last ResetSucccessFlag field; after this line all three have been normalized.
            if (diyProgramKey.modelValue!=null){
                diyProgramKey.modelValue = StringPrintUtilsKt.stringToIntStr(diyProgramKey.modelValue);
            }else{
                diyProgramKey.modelValue = "0";
            }
            // The massage technique beans from here to fascia are each handled in declaration
            // order, each on its own.
            if (knead.modelValue!=null){
                knead.modelValue = StringPrintUtilsKt.stringToIntStr(knead.modelValue);
            }else{
                knead.modelValue = "0";
            }
            // A null model value on knock becomes "0", whatever knead ended with.
            if (knock.modelValue!=null){
                knock.modelValue = StringPrintUtilsKt.stringToIntStr(knock.modelValue);
            }else{
                knock.modelValue = "0";
            }
            // Same convert-or-zero choice for flap.
            if (flap.modelValue!=null){
                flap.modelValue = StringPrintUtilsKt.stringToIntStr(flap.modelValue);
            }else{
                flap.modelValue = "0";
            }
            // shiasu follows the same pattern; its value comes only from its own field.
            if (shiasu.modelValue!=null){
                shiasu.modelValue = StringPrintUtilsKt.stringToIntStr(shiasu.modelValue);
            }else{
                shiasu.modelValue = "0";
            }
            // tuina is normalized independently of the neighbouring technique beans.
            if (tuina.modelValue!=null){
                tuina.modelValue = StringPrintUtilsKt.stringToIntStr(tuina.modelValue);
            }else{
                tuina.modelValue = "0";
            }
            // swedish: a value that is present is converted, a missing one becomes "0".
            if (swedish.modelValue!=null){
                swedish.modelValue = StringPrintUtilsKt.stringToIntStr(swedish.modelValue);
            }else{
                swedish.modelValue = "0";
            }
            // The combined knead-and-knock bean is a separate object from knead and knock, with
            // its own value.
            if (kneadAndKnock.modelValue!=null){
                kneadAndKnock.modelValue = StringPrintUtilsKt.stringToIntStr(kneadAndKnock.modelValue);
            }else{
                kneadAndKnock.modelValue = "0";
            }
            // Last technique bean; fascia's value is converted or zeroed like the rest.
            if (fascia.modelValue!=null){
                fascia.modelValue = StringPrintUtilsKt.stringToIntStr(fascia.modelValue);
            }else{
                fascia.modelValue = "0";
            }
            // The led value is handled the same way as the massage functions, as a string model
            // value.
            if (led.modelValue!=null){
                led.modelValue = StringPrintUtilsKt.stringToIntStr(led.modelValue);
            }else{
                led.modelValue = "0";
            }
            // Detection and status are separate ache beans, each normalized on its own.
            if (acheDetection.modelValue!=null){
                acheDetection.modelValue = StringPrintUtilsKt.stringToIntStr(acheDetection.modelValue);
            }else{
                acheDetection.modelValue = "0";
            }
            // acheStatus: null becomes "0" here, independent of acheDetection above.
            if (acheStatus.modelValue!=null){
                acheStatus.modelValue = StringPrintUtilsKt.stringToIntStr(acheStatus.modelValue);
            }else{
                acheStatus.modelValue = "0";
            }
            // The handle-hold status sits between the ache beans but follows the same
            // convert-or-zero rule.
            if (handleHoldStatus.modelValue!=null){
                handleHoldStatus.modelValue = StringPrintUtilsKt.stringToIntStr(handleHoldStatus.modelValue);
            }else{
                handleHoldStatus.modelValue = "0";
            }
            // The recommended-program value is kept as a converted string, like every other model
            // value.
            if (acheRecomProgram.modelValue!=null){
                acheRecomProgram.modelValue = StringPrintUtilsKt.stringToIntStr(acheRecomProgram.modelValue);
            }else{
                acheRecomProgram.modelValue = "0";
            }
            // The body-area ache beans from here to the end are each handled alone; the order
            // matches their declaration order.
            if (acheHip.modelValue!=null){
                acheHip.modelValue = StringPrintUtilsKt.stringToIntStr(acheHip.modelValue);
            }else{
                acheHip.modelValue = "0";
            }
            // acheWaist follows the same rule as acheHip.
            if (acheWaist.modelValue!=null){
                acheWaist.modelValue = StringPrintUtilsKt.stringToIntStr(acheWaist.modelValue);
            }else{
                acheWaist.modelValue = "0";
            }
            // acheBack: null becomes "0", otherwise converted.
            if (acheBack.modelValue!=null){
                acheBack.modelValue = StringPrintUtilsKt.stringToIntStr(acheBack.modelValue);
            }else{
                acheBack.modelValue = "0";
            }
            // acheNeck is normalized independently of the shoulder beans that follow.
            if (acheNeck.modelValue!=null){
                acheNeck.modelValue = StringPrintUtilsKt.stringToIntStr(acheNeck.modelValue);
            }else{
                acheNeck.modelValue = "0";
            }
            // The inside and outside shoulder beans are separate objects with separate values.
            if (acheShoulderInside.modelValue!=null){
                acheShoulderInside.modelValue = StringPrintUtilsKt.stringToIntStr(acheShoulderInside.modelValue);
            }else{
                acheShoulderInside.modelValue = "0";
            }
            // Final block; once it finishes, every nested bean's model value has been replaced,
            // unless an earlier null bean ended the method with an exception.
            if (acheShoulderOutside.modelValue!=null){
                acheShoulderOutside.modelValue = StringPrintUtilsKt.stringToIntStr(acheShoulderOutside.modelValue);
            }else{
                acheShoulderOutside.modelValue = "0";
            }

        }

        /**
         * Returns the live bean held in legPosAdjustX; changes made through it show up in this
         * FunctionsBean.
         */
        public LegPosAdjustBean getLegPosAdjustX() {
            return legPosAdjustX;
        }

        /**
         * Lower-case spelling of the yPos getter; it returns the same object as getYPos.
         */
        public YPosBean getyPos() {
            return yPos;
        }

        /**
         * Replaces yPos just as setYPos does; the new bean's model value is not normalized until
         * initValue runs again.
         */
        public void setyPos(YPosBean yPos) {
            this.yPos = yPos;
        }

        /**
         * Returns the live XPosBean; there is no copy to keep in sync.
         */
        public XPosBean getxPos() {
            return xPos;
        }

        /**
         * Stores the given bean as is; passing null makes a later initValue call throw when it
         * reads xPos.modelValue.
         */
        public void setxPos(XPosBean xPos) {
            this.xPos = xPos;
        }

        /**
         * Stores the reference unchanged; with null, the next initValue call fails at the
         * legPosAdjustX block.
         */
        public void setLegPosAdjustX(LegPosAdjustBean legPosAdjustX) {
            this.legPosAdjustX = legPosAdjustX;
        }

        /**
         * Returns an AirCellFootStatusBean because the field is declared with that class, so seat
         * and foot status are handled through the same type.
         */
        public AirCellFootStatusBean getAirCellSeatStatus() {
            return airCellSeatStatus;
        }

        /**
         * Accepts any AirCellFootStatusBean, including the very object held in airCellFootStatus;
         * the two fields would then share one instance and one value.
         */
        public void setAirCellSeatStatus(AirCellFootStatusBean airCellSeatStatus) {
            this.airCellSeatStatus = airCellSeatStatus;
        }

        /**
         * Typed as ResetSucccessFlag because the field is; the step value is read through
         * getModelValue like any other.
         */
        public ResetSucccessFlag getDiyProgramCurrentStep() {
            return diyProgramCurrentStep;
        }

        /**
         * Replaces the step bean without converting its model value.
         */
        public void setDiyProgramCurrentStep(ResetSucccessFlag diyProgramCurrentStep) {
            this.diyProgramCurrentStep = diyProgramCurrentStep;
        }

        /**
         * Another accessor typed as ResetSucccessFlag, for the DIY key field.
         */
        public ResetSucccessFlag getDiyProgramKey() {
            return diyProgramKey;
        }

        /**
         * Stores the bean as given; normalization waits for the next initValue call.
         */
        public void setDiyProgramKey(ResetSucccessFlag diyProgramKey) {
            this.diyProgramKey = diyProgramKey;
        }

        /**
         * Returns the live flag bean; editing its model value changes this object directly.
         */
        public ResetSucccessFlag getResetSucccessFlag() {
            return resetSucccessFlag;
        }

        /**
         * Replacing the flag bean drops the value initValue set on the old one.
         */
        public void setResetSucccessFlag(ResetSucccessFlag resetSucccessFlag) {
            this.resetSucccessFlag = resetSucccessFlag;
        }

        /**
         * Returns heatBack, whose strings start as empty strings rather than null on a new
         * instance.
         */
        public HeatBackBean getHeatBack() {
            return heatBack;
        }

        /**
         * A replacement HeatBackBean keeps whatever strings it holds; nothing here re-applies the
         * empty-string defaults.
         */
        public void setHeatBack(HeatBackBean heatBack) {
            this.heatBack = heatBack;
        }

        /**
         * Upper-case spelling of the yPos getter; it returns the same object as getyPos.
         */
        public YPosBean getYPos() {
            return yPos;
        }

        /**
         * Writes the same field as setyPos, so the last call to either one wins.
         */
        public void setYPos(YPosBean yPos) {
            this.yPos = yPos;
        }

        /**
         * Returns the live hand air-cell status bean.
         */
        public AirCellHandStatusBean getAirCellHandStatus() {
            return airCellHandStatus;
        }

        /**
         * Stores the new bean unchanged; pass non-null if initValue is to be called afterwards.
         */
        public void setAirCellHandStatus(AirCellHandStatusBean airCellHandStatus) {
            this.airCellHandStatus = airCellHandStatus;
        }

        /**
         * Returns the live zeroGravity bean; its model value is a string.
         */
        public ZeroGravityBean getZeroGravity() {
            return zeroGravity;
        }

        /**
         * Replaces the bean without normalizing it.
         */
        public void setZeroGravity(ZeroGravityBean zeroGravity) {
            this.zeroGravity = zeroGravity;
        }

        /**
         * Returns the live shoulder air-cell status bean.
         */
        public AirCellShoulderStatusBean getAirCellShoulderStatus() {
            return airCellShoulderStatus;
        }

        /**
         * Stores the given bean as is; a null here breaks the next initValue call at this field.
         */
        public void setAirCellShoulderStatus(AirCellShoulderStatusBean airCellShoulderStatus) {
            this.airCellShoulderStatus = airCellShoulderStatus;
        }

        /**
         * Returns the button bean, which is separate from heatBack.
         */
        public HeatBackButtonBean getHeatBackButton() {
            return heatBackButton;
        }

        /**
         * Replaces the button bean without touching heatBack.
         */
        public void setHeatBackButton(HeatBackButtonBean heatBackButton) {
            this.heatBackButton = heatBackButton;
        }

        /**
         * Returns the speed bean; its value is a string, not a number.
         */
        public MassageSpeedBean getMassageSpeed() {
            return massageSpeed;
        }

        /**
         * Stores the speed bean unchanged.
         */
        public void setMassageSpeed(MassageSpeedBean massageSpeed) {
            this.massageSpeed = massageSpeed;
        }

        /**
         * Returns the seconds bean; minutes live in the separate timeMin bean.
         */
        public TimeSecBean getTimeSec() {
            return timeSec;
        }

        /**
         * Replaces only timeSec; timeMin is left as it was.
         */
        public void setTimeSec(TimeSecBean timeSec) {
            this.timeSec = timeSec;
        }

        /**
         * Returns the live footWheel bean.
         */
        public FootWheelBean getFootWheel() {
            return footWheel;
        }

        /**
         * Stores the given bean as is.
         */
        public void setFootWheel(FootWheelBean footWheel) {
            this.footWheel = footWheel;
        }

        /**
         * Returns the minutes bean; it is independent of timeSec.
         */
        public TimeMinBean getTimeMin() {
            return timeMin;
        }

        /**
         * Replaces only timeMin.
         */
        public void setTimeMin(TimeMinBean timeMin) {
            this.timeMin = timeMin;
        }

        /**
         * Returns the foot wheel button bean, a separate object from footWheel.
         */
        public FootWheelButtonBean getFootWheelButton() {
            return footWheelButton;
        }

        /**
         * Stores the given button bean unchanged.
         */
        public void setFootWheelButton(FootWheelButtonBean footWheelButton) {
            this.footWheelButton = footWheelButton;
        }

        /**
         * Returns the advanced program bean, which is distinct from autoProgram.
         */
        public AdvanceAutoProgramBean getAdvanceAutoProgram() {
            return advanceAutoProgram;
        }

        /**
         * Replaces the advanced program bean without normalizing it.
         */
        public void setAdvanceAutoProgram(AdvanceAutoProgramBean advanceAutoProgram) {
            this.advanceAutoProgram = advanceAutoProgram;
        }

        /**
         * Returns the live air intensity bean.
         */
        public AirIntensityBean getAirIntensity() {
            return airIntensity;
        }

        /**
         * Stores the given bean as is.
         */
        public void setAirIntensity(AirIntensityBean airIntensity) {
            this.airIntensity = airIntensity;
        }

        /**
         * Returns the autoProgram bean; advanceAutoProgram is a separate field.
         */
        public AutoProgramBean getAutoProgram() {
            return autoProgram;
        }

        /**
         * Replaces autoProgram only.
         */
        public void setAutoProgram(AutoProgramBean autoProgram) {
            this.autoProgram = autoProgram;
        }

        /**
         * Returns the live runningStatus bean.
         */
        public RunningStatusBean getRunningStatus() {
            return runningStatus;
        }

        /**
         * Stores the given bean unchanged; its model value stays raw until initValue.
         */
        public void setRunningStatus(RunningStatusBean runningStatus) {
            this.runningStatus = runningStatus;
        }

        /**
         * Returns the foot air-cell status; the seat status has its own accessor even though it
         * uses the same class.
         */
        public AirCellFootStatusBean getAirCellFootStatus() {
            return airCellFootStatus;
        }

        /**
         * Replaces only the foot bean; airCellSeatStatus keeps its own object.
         */
        public void setAirCellFootStatus(AirCellFootStatusBean airCellFootStatus) {
            this.airCellFootStatus = airCellFootStatus;
        }

        /**
         * Returns the live backPosAdjust bean.
         */
        public BackPosAdjustBean getBackPosAdjust() {
            return backPosAdjust;
        }

        /**
         * Stores the given bean as is.
         */
        public void setBackPosAdjust(BackPosAdjustBean backPosAdjust) {
            this.backPosAdjust = backPosAdjust;
        }

        /**
         * Returns the seat vibrate button bean.
         */
        public SitVibrateButtonBean getSitVibrateButton() {
            return sitVibrateButton;
        }

        /**
         * Stores the given bean unchanged.
         */
        public void setSitVibrateButton(SitVibrateButtonBean sitVibrateButton) {
            this.sitVibrateButton = sitVibrateButton;
        }

        /**
         * Returns legPosAdjust; legPosAdjustX has its own accessors.
         */
        public LegPosAdjustBean getLegPosAdjust() {
            return legPosAdjust;
        }

        /**
         * Replaces only legPosAdjust.
         */
        public void setLegPosAdjust(LegPosAdjustBean legPosAdjust) {
            this.legPosAdjust = legPosAdjust;
        }

        /**
         * Returns the leg air-cell status bean.
         */
        public AirCelllegStatusBean getAirCelllegStatus() {
            return airCelllegStatus;
        }

        /**
         * Stores the given bean as is.
         */
        public void setAirCelllegStatus(AirCelllegStatusBean airCelllegStatus) {
            this.airCelllegStatus = airCelllegStatus;
        }

        /**
         * Returns massageStrength, not the bean stored in _4dStreng.
         */
        public MassageStrengthBean getMassageStrength() {
            return massageStrength;
        }

        /**
         * Replaces massageStrength only; _4dStreng is untouched.
         */
        public void setMassageStrength(MassageStrengthBean massageStrength) {
            this.massageStrength = massageStrength;
        }

        /**
         * Named after the Java field rather than the JSON key. Gson reads and writes fields
         * directly, so these accessor names do not affect serialization.
         */
        public MassageStrengthBean get_4dStreng() {
            return _4dStreng;
        }

        /**
         * Stores any MassageStrengthBean; passing the same object held in massageStrength makes
         * the two fields share one value.
         */
        public void set_4dStreng(MassageStrengthBean _4dStreng) {
            this._4dStreng = _4dStreng;
        }

        /**
         * Holds the four strings for acheShoulderOutside. It is static, so a parser can create it
         * without an enclosing FunctionsBean.
         */
        public static class AcheShoulderOutsideBean {

            /**
             * Declared apart from the other three fields, but Gson matches fields by name, so
             * where it sits in the class changes nothing.
             */
            private String functionName;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            private String functionCode;
            private String itemName;
            /**
             * The only field initValue touches; functionCode, functionName and itemName keep
             * whatever the source gave, which is null on a new instance.
             */
            private String modelValue;

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Separate class for acheShoulderInside. Its shape matches the outside bean, but the two
         * types cannot be assigned to each other's fields.
         */
        public static class AcheShoulderInsideBean {
            private String functionName;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            private String functionCode;
            private String itemName;
            /**
             * Null on a new instance until initValue writes "0" into it.
             */
            private String modelValue;

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs acheNeck; it has no explicit constructor, so the implicit no-argument one leaves
         * all four strings null.
         */
        public static class AcheNeckBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Written by initValue and by setModelValue; only the first converts it.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs acheBack; Gson fills its private fields by reflection, so the setters are not
         * needed for parsing.
         */
        public static class AcheBackBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Keeps the raw string written by setModelValue until initValue runs.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs acheWaist, with the same four-string layout as the other ache beans.
         */
        public static class AcheWaistBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * After construction through FunctionsBean this holds "0"; parsing can replace it with
             * the device's own string.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs acheHip; getters on a new standalone instance return null for all four strings.
         */
        public static class AcheHipBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * The value initValue converts or sets to "0".
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs acheRecomProgram; its model value is kept as a string, not parsed into a number
         * here.
         */
        public static class AcheRecomProgramBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Replaced in place by initValue; any string set here earlier is overwritten with the
             * converted form.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs handleHoldStatus; it is structurally identical to the ache beans but a separate
         * type.
         */
        public static class HandleHoldStatusBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Null until written; initValue turns that null into "0".
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs acheStatus; nothing in this class checks or restricts the values it stores.
         */
        public static class AcheStatusBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Holds the status value as a string; initValue converts it when present.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs acheDetection; it is distinct from AcheStatusBean, so the two fields cannot swap
         * instances.
         */
        public static class AcheDetectionBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Set to "0" on construction through FunctionsBean.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs led with the same four strings as the massage beans.
         */
        public static class LedBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * The led value; converted or zeroed by initValue.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs fascia; a standalone instance starts with all fields null.
         */
        public static class FasciaBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Raw until initValue runs; setModelValue does no conversion.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs kneadAndKnock, a separate type from KneadBean and KnockBean.
         */
        public static class KneadAndKnockBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Independent of the knead and knock values.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs swedish; all four fields are private and reached through the accessors or by
         * reflection.
         */
        public static class SwedishBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * The swedish value, written by initValue.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs tuina, with the same shape as the other technique beans.
         */
        public static class TuinaBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Null on a standalone instance; "0" after FunctionsBean construction.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs shiasu; nothing here ties its strings to those of any other bean.
         */
        public static class ShiasuBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * The shiasu value as a string.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs flap; setters store references only.
         */
        public static class FlapBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Converted or zeroed by initValue, like the others.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs knock; it has no default values, unlike HeatBackBean.
         */
        public static class KnockBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * The knock value; null until written.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs knead; a KnockBean cannot be stored in this field, since the types differ.
         */
        public static class KneadBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * The knead value, converted by initValue.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Shared by resetSucccessFlag, diyProgramCurrentStep and diyProgramKey; each field holds
         * its own instance, so one flag's values never leak into the others.
         */
        public static class ResetSucccessFlag {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Each of the three fields normalizes its own copy of this value.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Shared by massageStrength and _4dStreng; the JSON key for the latter comes from the
         * annotation on that field, not from this class.
         */
        public static class MassageStrengthBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Stored per instance, so the two strength fields keep separate values.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs airCellLegFoot; it has no link to the leg or foot status beans.
         */
        public static class AirCellLegFootBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Converted or zeroed by initValue.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs airCellShoulder, a different type from AirCellShoulderStatusBean.
         */
        public static class AirCellShoulderBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Independent of the shoulder status value.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs airCellWholebody.
         */
        public static class AirCellWholebodyBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * "0" on a new FunctionsBean.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs airCellHand, a different type from AirCellHandStatusBean.
         */
        public static class AirCellHandBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * The hand air-cell value, normalized by initValue.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs airCelllegStatus; the class name keeps the field's lower-case "leg".
         */
        public static class AirCelllegStatusBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Converted or zeroed like every other model value.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Used by both legPosAdjust and legPosAdjustX, each with its own instance.
         */
        public static class LegPosAdjustBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * One value per instance, so the two leg fields stay independent.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs sitVibrateButton.
         */
        public static class SitVibrateButtonBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * The button value; null until written.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        public static class LifeAutoProgramBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs backPosAdjust; it has the same shape as LegPosAdjustBean but is a separate type.
         */
        public static class BackPosAdjustBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Converted or zeroed by initValue.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Used by both airCellFootStatus and airCellSeatStatus, through separate instances.
         */
        public static class AirCellFootStatusBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Each instance keeps its own value; changing the foot bean leaves the seat bean
             * unchanged.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs runningStatus.
         */
        public static class RunningStatusBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * The running status as a string; "0" after construction through FunctionsBean.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs autoProgram.
         */
        public static class AutoProgramBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Converted by initValue when non-null.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs airIntensity.
         */
        public static class AirIntensityBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * The intensity as a string; this class adds no range check.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs advanceAutoProgram; it is separate from AutoProgramBean.
         */
        public static class AdvanceAutoProgramBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Normalized on its own by initValue.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs footWheelButton, a separate type from FootWheelBean.
         */
        public static class FootWheelButtonBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * The button value; null until written.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs timeMin.
         */
        public static class TimeMinBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Minutes are kept as a string; nothing here adds them to timeSec.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs footWheel.
         */
        public static class FootWheelBean {
            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Converted or zeroed by initValue.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs timeSec.
         */
        public static class TimeSecBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Seconds are kept as a string, separate from timeMin.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs massageSpeed.
         */
        public static class MassageSpeedBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * "0" after construction through FunctionsBean.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs heatBackButton; unlike HeatBackBean, its fields start as null.
         */
        public static class HeatBackButtonBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Null until written, so on construction initValue stores "0" here.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs airCellShoulderStatus.
         */
        public static class AirCellShoulderStatusBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Converted or zeroed by initValue.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs zeroGravity.
         */
        public static class ZeroGravityBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * The zero-gravity value as a string.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs airCellHandStatus.
         */
        public static class AirCellHandStatusBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Null on a standalone instance.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs yRange.
         */
        public static class YRangeBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Normalized by its own block in initValue.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs yPos, the field reached through both getter spellings.
         */
        public static class YPosBean {
            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * Converted or zeroed by initValue.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs yStatus.
         */
        public static class YStatusBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * "0" after construction through FunctionsBean.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs xPos.
         */
        public static class XPosBean {

            private String functionCode;
            private String functionName;
            private String itemName;
            /**
             * The xPos value; null until written.
             */
            private String modelValue;

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }

        /**
         * Backs heatBack. It is the only nested class here that gives its fields starting values,
         * so its getters return empty strings rather than null on a new instance.
         */
        public static class HeatBackBean {
            /**
             * An explicit no-argument constructor; Java still runs the field initializers below
             * before its empty body.
             */
            public HeatBackBean() {
            }

            /**
             * Starts as an empty string rather than null, unlike the other nested classes.
             */
            private String functionName = "";

            public String getFunctionName() {
                return functionName;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            /**
             * Empty-string default like functionName; initValue does not touch it.
             */
            private String functionCode = "";
            private String itemName = "";
            /**
             * Non-null from the start, so on construction initValue passes it to stringToIntStr
             * instead of storing "0".
             */
            private String modelValue = "";

            public String getFunctionCode() {
                return functionCode;
            }

            public void setFunctionCode(String functionCode) {
                this.functionCode = functionCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getModelValue() {
                return modelValue;
            }

            public void setModelValue(String modelValue) {
                this.modelValue = modelValue;
            }
        }
    }
}
