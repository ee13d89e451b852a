/*
 * Holds one process-wide snapshot of a massage chair's state as int flags and levels, plus one
 * String, reached through getInstance. Callers store values with the setters and read them back
 * elsewhere. Each value is whatever the last setter call left, starting at zero, or null for the
 * String. A few readers derive their result instead of returning a field: three getters cap a
 * level at 5, the order minute and second getters zero-pad to two digits, and isRunning,
 * isHandRunning and getIsDiyProgram combine several flags into one boolean. clearInstance drops
 * the shared snapshot, so the next getInstance starts again from all-zero fields.
 */
package com.melrirex.softbllib.data;

import java.io.Serializable;

/**
 * Serializable covers only the instance fields. The static instance reference is never written
 * with them, so a deserialized copy is a separate object that getInstance does not hand out.
 */
public class MassageArmchair6263E implements Serializable {
    /**
     * Shared reference returned by getInstance. It is null before the first call and again after
     * clearInstance; while it is set, every caller in the process reads and writes the same
     * object.
     */
    private static MassageArmchair6263E instance;

    /**
     * Every int field starts at 0 when the object is created, so a new or recreated instance reads
     * as zero for each flag, level and index until a setter runs.
     */
    private int timeOrderFinish;
    /**
     * Plain stored value: getMassageTime returns it unchanged, with no cap and no padding, unlike
     * the order minute and second fields further down.
     */
    private int massageTime;
    private int massageAdvance;
    /**
     * Not capped on read, unlike knockSpeed, kneadSpeed and gasLev, so any value set here is
     * returned exactly as stored.
     */
    private int massageSpeed;
    private int massageLev;
    private int massage3DLev;
    private int massage3DLev6262E;
    /**
     * Stored as given. Only getGasLev caps it, so the field itself can hold a value above 5 while
     * readers see 5.
     */
    private int gasLev;
    /**
     * Capped to 5 only when read through getKnockSpeed; kneadSpeed below follows the same rule,
     * and a setter never changes the stored value.
     */
    private int knockSpeed;
    private int kneadSpeed;
    private int packingProcedure;
    private int massagePackage;
    private int angleOne;
    private int angleTwo;
    private int angleThree;
    private int ringJump;
    private int lightAdjust;
    private int seatAdjust;
    private int errPosture;
    private int errorCode;

    /**
     * One of the four inputs to isHandRunning, where it counts only when it equals exactly 1.
     */
    private int neckShoulder4d;
    private int voiceNetSuccess; //1是
    private int wifiNetSuccess; //1是
    private int wifiNet;
    private int dataQuery;
    private int orderTip;
    private int orderMeatApp;
    private int newsApp;
    private int queryMessageInfo;
    /**
     * orderMinute and orderSecond each have two readers: a zero-padded String getter and a raw int
     * getter, getMinute and getSecond.
     */
    private int orderMinute;
    private int orderSecond;

    private int fengChi;
    private int shoulderMiddle; //波浪按摩
    private int shoulderWell; //腰冲按摩
    private int shoulderModify;//肩部修正
    /**
     * Read by isHandRunning, which counts any nonzero value here, unlike the other three flags it
     * checks, which must equal 1.
     */
    private int seniorFootRoll;//足部滚轮 足部模式
    /**
     * Also read by isHandRunning; only the value 1 makes it count, so 2 or -1 leaves the result
     * unaffected.
     */
    private int kneeMessage;
    private int mechanismY;//搓揉机心
    private int mechanismX;//指压机心
    private int mechanismZ; //开背机心
    private int mechanismKD;
    private int mechanismRise;
    private int mechanismDown;
    private int ledSwitch;//灯光开关 0为关 1为开
    private int ledState; //0为橙色，1为白色
    /**
     * Another isHandRunning input, compared against exactly 1.
     */
    private int backRollPress;
    private int keyShoulder; //肩按键
    private int keyArm; //臂按键
    private int keyHips; //胯部按键
    private int keyleg; //腿按键
    private int keyBack;//背部按键
    private int handControlMode;//手控分区 0为关1为开
    /**
     * The handControl fields are only stored and read back. No derived reader in this class looks
     * at them, so they change neither isRunning nor isHandRunning.
     */
    private int handControlAll;
    private int hotFoot;
    private int hotBackLogo;
    private int hotBack; //0为关1为热背
    /**
     * clapOne and clapTwo, knockOne and knockTwo, kneadOne and kneadTwo, swedenOne and swedenTwo,
     * and chiropracticOne and chiropracticTwo all feed getIsDiyProgram, where only the value 1
     * counts.
     */
    private int clapTwo;
    private int clapOne;
    private int knockTwo;
    private int knockOne;
    private int kneadTwo;
    private int swedenOne;
    private int swedenTwo;
    private int voice; //0为关 1为开
    private int heartIndex; //脉率
    private int bloodIndex; //血氧
    private int boothOn; //是否是能打开仓门
    private int kneadOne;
    private int chiropracticOne;
    private int chiropracticTwo;
    private int hsinshu;
    private int shenShu;
    private int legHotShow;//腿展示 0为关 1为开
    private int legHotKey; //腿按键开关 0为关 1为开
    private int rollFootLogo;
    /**
     * Seeds getIsDiyProgram: a value of exactly 1 makes that method return true before any
     * technique flag is checked.
     */
    private int massageRunFlg;//程序正在运行
    private int bodyCheckMode;//身形检测模式标志 0不检测1检测
    private int bodyChecking;//身高检测中 (1/0)
    private int pressureIndex;//压强
    private int bodyCheckFinish;//身高检测结束
    private int handControlPoint; //上下左右点
    private int handControlSection; //上下半身
    private int backrestPushRodUp;//靠背电机上升
    private int backrestPushRodDown;//靠背电机下降
    private int legPushRodUp;
    private int legPushRodDown;
    private int legOneExtend;//腿1伸
    private int legOneShrink;
    private int legTwoExtend;//腿2伸
    private int legTwoShrink;
    private int ring;//铃声
    /**
     * Each Logo field is kept apart from its matching flag. Setting knockOne does not change
     * knockOneLogo, and getIsDiyProgram reads only the flags without the suffix.
     */
    private int knockTwoLogo;
    private int knockOneLogo;
    private int clapOneLogo; //按摩图案
    private int clapTwoLogo;
    private int kneadOneLogo;
    private int kneadTwoLogo;
    private int swedenOneLogo;
    private int swedenTwoLogo;
    private int chiropracticOneLogo;
    private int chiropracticTwoLogo;
    private int rollFoot; //1静态，2动态，0关
    private int rollFootBack;//足部手控开关 0为关 1为开
    private int gasFoot;//足底气动
    /**
     * isPause treats only 1 as paused; getPause returns the raw stored number.
     */
    private int pause; //按摩暂停标志位
    /**
     * isPowerOn reports true only for exactly 1, while getPowerOn returns the stored int, so a
     * value of 2 reads as 2 there but false from isPowerOn.
     */
    private int powerOn;
    private int handControlKneadOne;
    private int handControlKneadTwo;
    private int handControlKnockOne;
    private int handControlKnockTwo;
    private int handControlClapOne;
    private int handControlClapTwo;
    private int handControlChiropracticOne;
    private int handControlChiropracticTwo;
    private int handControlManipulation;
    private int handControlSwedenOne;
    private int handControlSwedenTwo;
    private int combineMode;

    private int language;
    /**
     * Independent of massageRunFlg; getIsDiyProgram does not read it, so setting it alone never
     * makes that method return true.
     */
    private int massageRunLogoFlg;
    private int devReset;
    private int handCheck;
    private int autoCheck;
    private int autoeMode;
    private int appMusic;

    private int gasmassage;
    /**
     * gasKnee, gasShoulder and gasArm are the three gas flags that getIsDiyProgram checks. The gas
     * Logo fields, gasFoot, gasMode and gasmassage play no part in it.
     */
    private int gasKnee;
    private int gasShoulderLogo;
    private int gasArmLogo;
    /**
     * The left and right arm logo values are stored apart from gasArmLogo. Each setter changes
     * only its own field, so the three can disagree.
     */
    private int gasArmLogoLeft;
    private int gasArmLogoRight;
    private int gasKneeLogo;
    private int gasAnkleLogo;
    private int gasShoulder;
    private int gasArm;
    private int gasMode;
    /**
     * isRunning treats any nonzero value here as running, whatever the number, so 1, 5 and -1 all
     * count.
     */
    private int massageMode;
    /**
     * backRise, backDown, legRise and legDown are separate from the backrest and leg push rod
     * fields above. No method here links the two sets, so each must be set on its own.
     */
    private int backRise;
    private int backDown;
    private int legRise;
    private int legDown;
    private int legOneSpread;
    private int legOneContract;
    private int legTwoSpread;
    private int voiceUpdating;
    private int voiceUpdated;
    private int legTwoContract;
    /**
     * The 6262E and 6263 values sit side by side. No method in this class chooses between them;
     * each is read and written only through its own accessor pair.
     */
    private int autoMassage6262E;
    private int autoMassage6263;
    private int autoRecomend6263;
    private int autoRecomend6262E;
    private int autoHealth6263;
    private int autoHealth6262E;
    private int micseLD6262E;
    private int micseMode6263;
    /**
     * The only reference-type field. It stays null until setDiyBack runs, unlike the int fields,
     * which start at 0.
     */
    private String diyBack;
    /**
     * diyStep and diyStutas are plain stored values; getIsDiyProgram does not consult them despite
     * the shared prefix.
     */
    private int diyStep;
    private int diyStutas;
    private int micseVoice6263;
    /**
     * custom and customOne to customThree are independent values with no range checks and no link
     * between them.
     */
    private int custom;
    private int customOne;
    private int customTwo;
    private int customThree;

    /**
     * Private, so code outside the class can get the shared object only through getInstance.
     */
    private MassageArmchair6263E() {
    }

    /**
     * Returns the shared object, creating it on the first call or on the first call after
     * clearInstance. Repeated calls return the same object until clearInstance runs.
     */
    public static MassageArmchair6263E getInstance() {
        // This first check runs without locking, so once the object exists, calls skip the
        // synchronized block.
        if (instance == null) {
            synchronized (MassageArmchair6263E.class) {
                // Checked again inside the lock so that a thread which waited there does not
                // replace the object another thread has just created.
                if (instance == null) {
                    instance = new MassageArmchair6263E();
                }
            }

        }
        return instance;
    }

    /**
     * Sets the shared static reference to null, even though it is called on an instance. The
     * object it is called on keeps all its values, and any caller still holding it keeps reading
     * that old state, while the next getInstance builds a fresh all-zero object.
     */
    public void clearInstance() {
        instance = null;
    }

    public int getGasMode() {
        return gasMode;
    }

    /**
     * Like every setter in this class, it stores its argument as given: no range check, no
     * notification, and no change to any related field.
     */
    public void setGasMode(int gasMode) {
        this.gasMode = gasMode;
    }

    public int getBodyCheckMode() {
        return bodyCheckMode;
    }

    public int getGasmassage() {
        return gasmassage;
    }

    public void setGasmassage(int gasmassage) {
        this.gasmassage = gasmassage;
    }

    public void setBodyCheckMode(int bodyCheckMode) {
        this.bodyCheckMode = bodyCheckMode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getAutoeMode() {
        return autoeMode;
    }

    public void setAutoeMode(int autoeMode) {
        this.autoeMode = autoeMode;
    }

    public int getGasFoot() {
        return gasFoot;
    }

    public void setGasFoot(int gasFoot) {
        this.gasFoot = gasFoot;
    }


    public int getMassageTime() {
        return massageTime;
    }

    public void setMassageTime(int massageTime) {
        this.massageTime = massageTime;
    }

    public int getMassageSpeed() {
        return massageSpeed;
    }

    public void setMassageSpeed(int massageSpeed) {
        this.massageSpeed = massageSpeed;
    }

    public int getMassageLev() {
        return massageLev;
    }

    public void setMassageLev(int massageLev) {
        this.massageLev = massageLev;
    }

    public int getMassage3DLev() {
        return massage3DLev;
    }

    public void setMassage3DLev(int massage3DLev) {
        this.massage3DLev = massage3DLev;
    }

    /**
     * These accessors appear above the field they use. Java resolves fields anywhere in the class
     * body, so the order has no effect.
     */
    public int getZeroGravity() {
        return zeroGravity;
    }

    public void setZeroGravity(int zeroGravity) {
        this.zeroGravity = zeroGravity;
    }

    /**
     * Declared apart from the other fields but, like them, it starts at 0 and changes only through
     * setZeroGravity.
     */
    private int zeroGravity;

    public int getHandControlMode() {
        return handControlMode;
    }

    public void setHandControlMode(int handControlMode) {
        this.handControlMode = handControlMode;
    }

    public int getRollFootBack() {
        return rollFootBack;
    }

    public void setRollFootBack(int rollFootBack) {
        this.rollFootBack = rollFootBack;
    }

    public int getHotFoot() {
        return hotFoot;
    }

    public void setHotFoot(int hotFoot) {
        this.hotFoot = hotFoot;
    }

    public int getBoothOn() {
        return boothOn;
    }

    public void setBoothOn(int boothOn) {
        this.boothOn = boothOn;
    }

    public int getDiyStutas() {
        return diyStutas;
    }

    public void setDiyStutas(int diyStutas) {
        this.diyStutas = diyStutas;
    }

    public int getDiyStep() {
        return diyStep;
    }

    public void setDiyStep(int diyStep) {
        this.diyStep = diyStep;
    }

    /**
     * Returns null until setDiyBack runs, and again on the fresh object after clearInstance. Any
     * caller that uses the String must allow for null.
     */
    public String getDiyBack() {
        return diyBack;
    }

    /**
     * Stores the reference passed in, null included, with no copy and no check.
     */
    public void setDiyBack(String diyBack) {
        this.diyBack = diyBack;
    }

    public int getAutoMassage6262E() {
        return autoMassage6262E;
    }

    public void setAutoMassage6262E(int autoMassage6262E) {
        this.autoMassage6262E = autoMassage6262E;
    }

    public int getAutoMassage6263() {
        return autoMassage6263;
    }

    public void setAutoMassage6263(int autoMassage6263) {
        this.autoMassage6263 = autoMassage6263;
    }

    public int getAutoRecomend6263() {
        return autoRecomend6263;
    }

    public void setAutoRecomend6263(int autoRecomend6263) {
        this.autoRecomend6263 = autoRecomend6263;
    }

    public int getAutoHealth6263() {
        return autoHealth6263;
    }

    public void setAutoHealth6263(int autoHealth6263) {
        this.autoHealth6263 = autoHealth6263;
    }

    public int getAutoRecomend6262E() {
        return autoRecomend6262E;
    }

    public int getGasArmLogoLeft() {
        return gasArmLogoLeft;
    }

    public void setGasArmLogoLeft(int gasArmLogoLeft) {
        this.gasArmLogoLeft = gasArmLogoLeft;
    }

    public int getGasArmLogoRight() {
        return gasArmLogoRight;
    }

    public void setGasArmLogoRight(int gasArmLogoRight) {
        this.gasArmLogoRight = gasArmLogoRight;
    }

    public void setAutoRecomend6262E(int autoRecomend6262E) {
        this.autoRecomend6262E = autoRecomend6262E;
    }

    public int getAutoHealth6262E() {
        return autoHealth6262E;
    }

    public void setAutoHealth6262E(int autoHealth6262E) {
        this.autoHealth6262E = autoHealth6262E;
    }

    public int getMicseLD6262E() {
        return micseLD6262E;
    }

    public void setMicseLD6262E(int micseLD6262E) {
        this.micseLD6262E = micseLD6262E;
    }

    public int getMicseMode6263() {
        return micseMode6263;
    }

    public void setMicseMode6263(int micseMode6263) {
        this.micseMode6263 = micseMode6263;
    }

    public int getMicseVoice6263() {
        return micseVoice6263;
    }

    public void setMicseVoice6263(int micseVoice6263) {
        this.micseVoice6263 = micseVoice6263;
    }

    /**
     * True when massageRunFlg is 1 or any of thirteen technique and gas flags equals exactly 1.
     * For example, massageRunFlg 0 with gasArm 1 gives true; all zeros give false; a flag holding
     * 2 does not count.
     */
    public boolean getIsDiyProgram() {
        // Starting from the run flag means a running program reports true even when every
        // technique flag is 0.
        boolean isdiy = getMassageRunFlg() == 1;
        if (getKneadOne() == 1 //揉
                || getKnockTwo() == 1 //捶_腿
                || getKnockOne() == 1 //捶_腰背
                || getKneadTwo() == 1 //按
                || getClapOne() == 1 //拍_腿
                || getClapTwo() == 1 //拍_背
                || getChiropracticOne() == 1 //捏_背
                || getChiropracticTwo() == 1//捏_腿
                || getSwedenOne() == 1//瑞_腿
                || getSwedenTwo() == 1//瑞_腰
                || getGasShoulder() == 1//气动肩膀
                || getGasArm() == 1// 气动手臂
                || getGasKnee() == 1 //气动腿
        ) {
            // Only ever raises the result; no branch sets it back to false once massageRunFlg has
            // made it true.
            isdiy = true;
        }
        return isdiy;
    }

    public int getMassageAdvance() {
        return massageAdvance;
    }

    public int getMechanismKD() {
        return mechanismKD;
    }

    public void setMechanismKD(int mechanismKD) {
        this.mechanismKD = mechanismKD;
    }

    public void setMassageAdvance(int massageAdvance) {
        this.massageAdvance = massageAdvance;
    }

    public int getPressureIndex() {
        return pressureIndex;
    }

    public void setPressureIndex(int pressureIndex) {
        this.pressureIndex = pressureIndex;
    }

    public int getHeartIndex() {
        return heartIndex;
    }

    public void setHeartIndex(int heartIndex) {
        this.heartIndex = heartIndex;
    }

    public int getBloodIndex() {
        return bloodIndex;
    }

    public void setBloodIndex(int bloodIndex) {
        this.bloodIndex = bloodIndex;
    }

    public int getKeyShoulder() {
        return keyShoulder;
    }

    public void setKeyShoulder(int keyShoulder) {
        this.keyShoulder = keyShoulder;
    }

    public int getKeyArm() {
        return keyArm;
    }

    public void setKeyArm(int keyArm) {
        this.keyArm = keyArm;
    }

    public int getKeyHips() {
        return keyHips;
    }

    public void setKeyHips(int keyHips) {
        this.keyHips = keyHips;
    }

    public int getKeyleg() {
        return keyleg;
    }

    public void setKeyleg(int keyleg) {
        this.keyleg = keyleg;
    }

    public int getKeyBack() {
        return keyBack;
    }

    public void setKeyBack(int keyBack) {
        this.keyBack = keyBack;
    }


    public int getGasShoulderLogo() {
        return gasShoulderLogo;
    }

    public void setGasShoulderLogo(int gasShoulderLogo) {
        this.gasShoulderLogo = gasShoulderLogo;
    }

    public int getGasArmLogo() {
        return gasArmLogo;
    }

    public void setGasArmLogo(int gasArmLogo) {
        this.gasArmLogo = gasArmLogo;
    }

    public int getGasKneeLogo() {
        return gasKneeLogo;
    }

    public void setGasKneeLogo(int gasKneeLogo) {
        this.gasKneeLogo = gasKneeLogo;
    }

    public int getGasAnkleLogo() {
        return gasAnkleLogo;
    }

    public void setGasAnkleLogo(int gasAnkleLogo) {
        this.gasAnkleLogo = gasAnkleLogo;
    }

    public int getHotBackLogo() {
        return hotBackLogo;
    }

    public void setHotBackLogo(int hotBackLogo) {
        this.hotBackLogo = hotBackLogo;
    }

    public int getRollFootLogo() {
        return rollFootLogo;
    }

    public void setRollFootLogo(int rollFootLogo) {
        this.rollFootLogo = rollFootLogo;
    }

    public int getMassageRunLogoFlg() {
        return massageRunLogoFlg;
    }

    public void setMassageRunLogoFlg(int massageRunLogoFlg) {
        this.massageRunLogoFlg = massageRunLogoFlg;
    }

    public int getKneadOneLogo() {
        return kneadOneLogo;
    }

    public void setKneadOneLogo(int kneadOneLogo) {
        this.kneadOneLogo = kneadOneLogo;
    }

    public int getKneadTwoLogo() {
        return kneadTwoLogo;
    }

    public void setKneadTwoLogo(int kneadTwoLogo) {
        this.kneadTwoLogo = kneadTwoLogo;
    }

    public int getKnockOneLogo() {
        return knockOneLogo;
    }

    public void setKnockOneLogo(int knockOneLogo) {
        this.knockOneLogo = knockOneLogo;
    }

    public int getKnockTwoLogo() {
        return knockTwoLogo;
    }

    public void setKnockTwoLogo(int knockTwoLogo) {
        this.knockTwoLogo = knockTwoLogo;
    }

    public int getClapOneLogo() {
        return clapOneLogo;
    }

    public void setClapOneLogo(int clapOneLogo) {
        this.clapOneLogo = clapOneLogo;
    }

    public int getClapTwoLogo() {
        return clapTwoLogo;
    }

    public void setClapTwoLogo(int clapTwoLogo) {
        this.clapTwoLogo = clapTwoLogo;
    }

    public int getChiropracticOneLogo() {
        return chiropracticOneLogo;
    }

    public void setChiropracticOneLogo(int chiropracticOneLogo) {
        this.chiropracticOneLogo = chiropracticOneLogo;
    }

    public int getChiropracticTwoLogo() {
        return chiropracticTwoLogo;
    }

    public void setChiropracticTwoLogo(int chiropracticTwoLogo) {
        this.chiropracticTwoLogo = chiropracticTwoLogo;
    }

    public int getSwedenOneLogo() {
        return swedenOneLogo;
    }

    public void setSwedenOneLogo(int swedenOneLogo) {
        this.swedenOneLogo = swedenOneLogo;
    }

    public int getSwedenTwoLogo() {
        return swedenTwoLogo;
    }

    public void setSwedenTwoLogo(int swedenTwoLogo) {
        this.swedenTwoLogo = swedenTwoLogo;
    }

    /**
     * Only the exact value 1 counts as powered on; 0, 2 or any other number reads as false.
     */
    public boolean isPowerOn() {
        return powerOn == 1;
    }

    /**
     * Same rule as isPowerOn: only 1 means paused.
     */
    public boolean isPause() {
        return pause == 1;
    }

    /**
     * True when massageMode is nonzero or any hand-run flag is active. For example, massageMode 0
     * with seniorFootRoll 2 gives true through isHandRunning; massageMode 0 with every
     * isHandRunning input at 0 gives false.
     */
    public boolean isRunning() {
        return (getMassageMode() != 0||isHandRunning());
    }

    public int getPowerOn() {
        return powerOn;
    }

    public void setPowerOn(int powerOn) {
        this.powerOn = powerOn;
    }

    /**
     * seniorFootRoll counts when nonzero, but kneeMessage, backRollPress and neckShoulder4d count
     * only when exactly 1. So seniorFootRoll 2 alone gives true, while kneeMessage 2 alone gives
     * false.
     */
    public boolean isHandRunning() {
        return getSeniorFootRoll()!=0||
                getKneeMessage()==1||
                getBackRollPress()==1||
                getNeckShoulder4d()==1;
    }
    public int getHandControlAll() {
        return handControlAll;
    }

    public void setHandControlAll(int handControlAll) {
        this.handControlAll = handControlAll;
    }

    public int getCombineMode() {
        return combineMode;
    }

    public void setCombineMode(int combineMode) {
        this.combineMode = combineMode;
    }

    public int getPause() {
        return pause;
    }

    public void setPause(int pause) {
        this.pause = pause;
    }

    public int getTimeOrderFinish() {
        return timeOrderFinish;
    }

    public void setTimeOrderFinish(int timeOrderFinish) {
        this.timeOrderFinish = timeOrderFinish;
    }

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    /**
     * One of the thirteen flags getIsDiyProgram checks; changing it can flip that method's result
     * when massageRunFlg is not 1.
     */
    public int getKneadOne() {
        return kneadOne;
    }

    public void setKneadOne(int kneadOne) {
        this.kneadOne = kneadOne;
    }

    public int getKneadTwo() {
        return kneadTwo;
    }

    public void setKneadTwo(int kneadTwo) {
        this.kneadTwo = kneadTwo;
    }

    public int getKnockOne() {
        return knockOne;
    }

    public void setKnockOne(int knockOne) {
        this.knockOne = knockOne;
    }

    public int getKnockTwo() {
        return knockTwo;
    }

    public void setKnockTwo(int knockTwo) {
        this.knockTwo = knockTwo;
    }

    public int getClapOne() {
        return clapOne;
    }

    public void setClapOne(int clapOne) {
        this.clapOne = clapOne;
    }

    public int getClapTwo() {
        return clapTwo;
    }

    public void setClapTwo(int clapTwo) {
        this.clapTwo = clapTwo;
    }

    public int getChiropracticOne() {
        return chiropracticOne;
    }

    public void setChiropracticOne(int chiropracticOne) {
        this.chiropracticOne = chiropracticOne;
    }

    public int getChiropracticTwo() {
        return chiropracticTwo;
    }

    public void setChiropracticTwo(int chiropracticTwo) {
        this.chiropracticTwo = chiropracticTwo;
    }

    public int getSwedenOne() {
        return swedenOne;
    }

    public void setSwedenOne(int swedenOne) {
        this.swedenOne = swedenOne;
    }

    public int getSwedenTwo() {
        return swedenTwo;
    }

    public void setSwedenTwo(int swedenTwo) {
        this.swedenTwo = swedenTwo;
    }

    /**
     * gasShoulder, gasArm and gasKnee are the gas inputs to getIsDiyProgram.
     */
    public int getGasShoulder() {
        return gasShoulder;
    }

    public void setGasShoulder(int gasShoulder) {
        this.gasShoulder = gasShoulder;
    }

    public int getGasArm() {
        return gasArm;
    }

    public void setGasArm(int gasArm) {
        this.gasArm = gasArm;
    }

    public int getGasKnee() {
        return gasKnee;
    }

    public void setGasKnee(int gasKnee) {
        this.gasKnee = gasKnee;
    }

    public int getHotBack() {
        return hotBack;
    }

    public void setHotBack(int hotBack) {
        this.hotBack = hotBack;
    }

    /**
     * rollFoot is separate from seniorFootRoll. Only seniorFootRoll feeds isHandRunning, so a
     * nonzero rollFoot alone does not make isRunning true.
     */
    public int getRollFoot() {
        return rollFoot;
    }

    public void setRollFoot(int rollFoot) {
        this.rollFoot = rollFoot;
    }

    public int getHandControlPoint() {
        return handControlPoint;
    }

    public void setHandControlPoint(int handControlPoint) {
        this.handControlPoint = handControlPoint;
    }

    public int getHandControlSection() {
        return handControlSection;
    }

    public void setHandControlSection(int handControlSection) {
        this.handControlSection = handControlSection;
    }


    /**
     * Each push rod direction has its own field. Setting Up does not clear Down, so both can read
     * 1 at once if both have been set.
     */
    public int getBackrestPushRodUp() {
        return backrestPushRodUp;
    }

    public void setBackrestPushRodUp(int backrestPushRodUp) {
        this.backrestPushRodUp = backrestPushRodUp;
    }

    public int getBackrestPushRodDown() {
        return backrestPushRodDown;
    }

    public void setBackrestPushRodDown(int backrestPushRodDown) {
        this.backrestPushRodDown = backrestPushRodDown;
    }

    public int getLegPushRodUp() {
        return legPushRodUp;
    }

    public void setLegPushRodUp(int legPushRodUp) {
        this.legPushRodUp = legPushRodUp;
    }

    public int getLegPushRodDown() {
        return legPushRodDown;
    }

    public void setLegPushRodDown(int legPushRodDown) {
        this.legPushRodDown = legPushRodDown;
    }

    public int getLegOneExtend() {
        return legOneExtend;
    }

    public void setLegOneExtend(int legOneExtend) {
        this.legOneExtend = legOneExtend;
    }

    public int getLegOneShrink() {
        return legOneShrink;
    }

    public void setLegOneShrink(int legOneShrink) {
        this.legOneShrink = legOneShrink;
    }

    public int getLegTwoExtend() {
        return legTwoExtend;
    }

    public void setLegTwoExtend(int legTwoExtend) {
        this.legTwoExtend = legTwoExtend;
    }

    public int getLegTwoShrink() {
        return legTwoShrink;
    }

    public void setLegTwoShrink(int legTwoShrink) {
        this.legTwoShrink = legTwoShrink;
    }

    /**
     * Caps the reported level at 5 without changing the stored field. For example, a stored 7
     * reads as 5, while 3 reads as 3. There is no lower bound, so a negative value comes back
     * unchanged.
     */
    public int getGasLev() {
        int gasLev = this.gasLev;
        if (gasLev > 5) {
            gasLev = 5;
        }
        return gasLev;
    }

    /**
     * Stores the value unclamped; the cap exists only in getGasLev.
     */
    public void setGasLev(int gasLev) {
        this.gasLev = gasLev;
    }

    public int getFengChi() {
        return fengChi;
    }

    public void setFengChi(int fengChi) {
        this.fengChi = fengChi;
    }

    public int getShoulderMiddle() {
        return shoulderMiddle;
    }

    public void setShoulderMiddle(int shoulderMiddle) {
        this.shoulderMiddle = shoulderMiddle;
    }

    public int getShoulderWell() {
        return shoulderWell;
    }

    public void setShoulderWell(int shoulderWell) {
        this.shoulderWell = shoulderWell;
    }


    public int getMassage3DLev6262E() {
        return massage3DLev6262E;
    }

    public void setMassage3DLev6262E(int massage3DLev6262E) {
        this.massage3DLev6262E = massage3DLev6262E;
    }

    public int getHsinshu() {
        return hsinshu;
    }

    public void setHsinshu(int hsinshu) {
        this.hsinshu = hsinshu;
    }

    public int getShenShu() {
        return shenShu;
    }

    public void setShenShu(int shenShu) {
        this.shenShu = shenShu;
    }



    public int getRing() {
        return ring;
    }

    public void setRing(int ring) {
        this.ring = ring;
    }


    /**
     * Same cap as getGasLev: a stored 9 reads as 5, and values of 5 or less, negatives included,
     * pass through.
     */
    public int getKnockSpeed() {
        int knockSpeed = this.knockSpeed;
        if (knockSpeed > 5) {
            knockSpeed = 5;
        }
        return knockSpeed;
    }

    /**
     * Stores the raw value, so a later setting at or below 5 is reported exactly, without any
     * earlier cap carried over.
     */
    public void setKnockSpeed(int knockSpeed) {
        this.knockSpeed = knockSpeed;
    }

    public int getRingJump() {
        return ringJump;
    }

    public void setRingJump(int ringJump) {
        this.ringJump = ringJump;
    }

    /**
     * Feeds isHandRunning, where only the value 1 counts.
     */
    public int getKneeMessage() {
        return kneeMessage;
    }

    public void setKneeMessage(int kneeMessage) {
        this.kneeMessage = kneeMessage;
    }


    /**
     * Caps at 5 the same way as getKnockSpeed: a stored 6 reads as 5, and the field keeps 6.
     */
    public int getKneadSpeed() {
        int kneadSpeed = this.kneadSpeed;
        if (kneadSpeed > 5) {
            kneadSpeed = 5;
        }
        return kneadSpeed;
    }

    public void setKneadSpeed(int kneadSpeed) {
        this.kneadSpeed = kneadSpeed;
    }


    public int getLegHotShow() {
        return legHotShow;
    }

    public void setLegHotShow(int legHotShow) {
        this.legHotShow = legHotShow;
    }
    public int getLegHotKey() {
        return legHotKey;
    }

    /**
     * Read first by getIsDiyProgram; exactly 1 makes that method true whatever the technique flags
     * hold.
     */
    public int getMassageRunFlg() {
        return massageRunFlg;
    }

    public void setMassageRunFlg(int massageRunFlg) {
        this.massageRunFlg = massageRunFlg;
    }

    public void setLegHotKey(int legHotKey) {
        this.legHotKey = legHotKey;
    }

    public int getBodyChecking() {
        return bodyChecking;
    }

    public void setBodyChecking(int bodyChecking) {
        this.bodyChecking = bodyChecking;
    }

    public int getBodyCheckFinish() {
        return bodyCheckFinish;
    }

    public void setBodyCheckFinish(int bodyCheckFinish) {
        this.bodyCheckFinish = bodyCheckFinish;
    }

    public int getShoulderModify() {
        return shoulderModify;
    }

    public void setShoulderModify(int shoulderModify) {
        this.shoulderModify = shoulderModify;
    }

    public int getErrPosture() {
        return errPosture;
    }

    public void setErrPosture(int errPosture) {
        this.errPosture = errPosture;
    }

    public int getQueryMessageInfo() {
        return queryMessageInfo;
    }

    public void setQueryMessageInfo(int queryMessageInfo) {
        this.queryMessageInfo = queryMessageInfo;
    }

    /**
     * isHandRunning reads this getter and counts any nonzero result.
     */
    public int getSeniorFootRoll() {
        return seniorFootRoll;
    }

    public void setSeniorFootRoll(int seniorFootRoll) {
        this.seniorFootRoll = seniorFootRoll;
    }

    public int getHandControlKneadOne() {
        return handControlKneadOne;
    }

    public void setHandControlKneadOne(int handControlKneadOne) {
        this.handControlKneadOne = handControlKneadOne;
    }

    public int getHandControlKneadTwo() {
        return handControlKneadTwo;
    }

    public void setHandControlKneadTwo(int handControlKneadTwo) {
        this.handControlKneadTwo = handControlKneadTwo;
    }

    public int getHandControlKnockOne() {
        return handControlKnockOne;
    }

    public void setHandControlKnockOne(int handControlKnockOne) {
        this.handControlKnockOne = handControlKnockOne;
    }

    public int getHandControlKnockTwo() {
        return handControlKnockTwo;
    }

    public void setHandControlKnockTwo(int handControlKnockTwo) {
        this.handControlKnockTwo = handControlKnockTwo;
    }

    public int getHandControlClapOne() {
        return handControlClapOne;
    }

    public void setHandControlClapOne(int handControlClapOne) {
        this.handControlClapOne = handControlClapOne;
    }

    public int getHandControlClapTwo() {
        return handControlClapTwo;
    }

    public void setHandControlClapTwo(int handControlClapTwo) {
        this.handControlClapTwo = handControlClapTwo;
    }

    public int getHandControlChiropracticOne() {
        return handControlChiropracticOne;
    }

    public void setHandControlChiropracticOne(int handControlChiropracticOne) {
        this.handControlChiropracticOne = handControlChiropracticOne;
    }

    public int getHandControlChiropracticTwo() {
        return handControlChiropracticTwo;
    }

    public void setHandControlChiropracticTwo(int handControlChiropracticTwo) {
        this.handControlChiropracticTwo = handControlChiropracticTwo;
    }

    public int getHandControlManipulation() {
        return handControlManipulation;
    }

    public void setHandControlManipulation(int handControlManipulation) {
        this.handControlManipulation = handControlManipulation;
    }

    public int getHandControlSwedenOne() {
        return handControlSwedenOne;
    }

    public void setHandControlSwedenOne(int handControlSwedenOne) {
        this.handControlSwedenOne = handControlSwedenOne;
    }

    public int getHandControlSwedenTwo() {
        return handControlSwedenTwo;
    }

    public void setHandControlSwedenTwo(int handControlSwedenTwo) {
        this.handControlSwedenTwo = handControlSwedenTwo;
    }

    /**
     * isRunning reads this getter and treats any nonzero result as running.
     */
    public int getMassageMode() {
        return massageMode;
    }

    public void setMassageMode(int massageMode) {
        this.massageMode = massageMode;
    }

    public int getLedSwitch() {
        return ledSwitch;
    }

    public void setLedSwitch(int ledSwitch) {
        this.ledSwitch = ledSwitch;
    }

    public int getLedState() {
        return ledState;
    }

    public void setLedState(int ledState) {
        this.ledState = ledState;
    }

    public int getBackRise() {
        return backRise;
    }

    public void setBackRise(int backRise) {
        this.backRise = backRise;
    }

    public int getBackDown() {
        return backDown;
    }

    public void setBackDown(int backDown) {
        this.backDown = backDown;
    }

    public int getLegRise() {
        return legRise;
    }

    public void setLegRise(int legRise) {
        this.legRise = legRise;
    }

    public int getLegDown() {
        return legDown;
    }

    public void setLegDown(int legDown) {
        this.legDown = legDown;
    }

    public int getLegOneSpread() {
        return legOneSpread;
    }

    public void setLegOneSpread(int legOneSpread) {
        this.legOneSpread = legOneSpread;
    }

    public int getLegOneContract() {
        return legOneContract;
    }

    public void setLegOneContract(int legOneContract) {
        this.legOneContract = legOneContract;
    }

    public int getLegTwoSpread() {
        return legTwoSpread;
    }

    public void setLegTwoSpread(int legTwoSpread) {
        this.legTwoSpread = legTwoSpread;
    }

    public int getLegTwoContract() {
        return legTwoContract;
    }

    public void setLegTwoContract(int legTwoContract) {
        this.legTwoContract = legTwoContract;
    }

    public int getAngleOne() {
        return angleOne;
    }

    public void setAngleOne(int angleOne) {
        this.angleOne = angleOne;
    }

    public int getAngleTwo() {
        return angleTwo;
    }

    public void setAngleTwo(int angleTwo) {
        this.angleTwo = angleTwo;
    }

    public int getAngleThree() {
        return angleThree;
    }

    public void setAngleThree(int angleThree) {
        this.angleThree = angleThree;
    }

    public int getMechanismRise() {
        return mechanismRise;
    }

    public void setMechanismRise(int mechanismRise) {
        this.mechanismRise = mechanismRise;
    }

    public int getMechanismDown() {
        return mechanismDown;
    }

    public void setMechanismDown(int mechanismDown) {
        this.mechanismDown = mechanismDown;
    }

    public int getAutoCheck() {
        return autoCheck;
    }

    public void setAutoCheck(int autoCheck) {
        this.autoCheck = autoCheck;
    }

    public int getHandCheck() {
        return handCheck;
    }

    public void setHandCheck(int handCheck) {
        this.handCheck = handCheck;
    }

    public int getPackingProcedure() {
        return packingProcedure;
    }

    public void setPackingProcedure(int packingProcedure) {
        this.packingProcedure = packingProcedure;
    }

    public int getMassagePackage() {
        return massagePackage;
    }

    public void setMassagePackage(int massagePackage) {
        this.massagePackage = massagePackage;
    }

    /**
     * One of the flags isHandRunning compares with exactly 1.
     */
    public int getNeckShoulder4d() {
        return neckShoulder4d;
    }

    public void setNeckShoulder4d(int neckShoulder4d) {
        this.neckShoulder4d = neckShoulder4d;
    }

    /**
     * Also compared with exactly 1 inside isHandRunning.
     */
    public int getBackRollPress() {
        return backRollPress;
    }

    public void setBackRollPress(int backRollPress) {
        this.backRollPress = backRollPress;
    }




    public int getSeatAdjust() {
        return seatAdjust;
    }

    public void setSeatAdjust(int seatAdjust) {
        this.seatAdjust = seatAdjust;
    }

    public int getLightAdjust() {
        return lightAdjust;
    }

    public void setLightAdjust(int lightAdjust) {
        this.lightAdjust = lightAdjust;
    }

    public int getAppMusic() {
        return appMusic;
    }

    public void setAppMusic(int appMusic) {
        this.appMusic = appMusic;
    }

    public int getVoiceUpdating() {
        return voiceUpdating;
    }

    public void setVoiceUpdating(int voiceUpdating) {
        this.voiceUpdating = voiceUpdating;
    }

    public int getVoiceUpdated() {
        return voiceUpdated;
    }

    public void setVoiceUpdated(int voiceUpdated) {
        this.voiceUpdated = voiceUpdated;
    }

    public int getMechanismZ() {
        return mechanismZ;
    }

    public void setMechanismZ(int mechanismZ) {
        this.mechanismZ = mechanismZ;
    }

    public int getMechanismX() {
        return mechanismX;
    }

    public void setMechanismX(int mechanismX) {
        this.mechanismX = mechanismX;
    }

    public int getMechanismY() {
        return mechanismY;
    }

    public void setMechanismY(int mechanismY) {
        this.mechanismY = mechanismY;
    }

    public int getDataQuery() {
        return dataQuery;
    }

    public void setDataQuery(int dataQuery) {
        this.dataQuery = dataQuery;
    }

    public int getOrderTip() {
        return orderTip;
    }

    public void setOrderTip(int orderTip) {
        this.orderTip = orderTip;
    }

    public int getOrderMeatApp() {
        return orderMeatApp;
    }

    public void setOrderMeatApp(int orderMeatApp) {
        this.orderMeatApp = orderMeatApp;
    }

    public int getNewsApp() {
        return newsApp;
    }

    public void setNewsApp(int newsApp) {
        this.newsApp = newsApp;
    }

    /**
     * Accessors placed before their field; the later declaration has no effect on how they behave.
     */
    public int getHandControlWholeBack() {
        return handControlWholeBack;
    }

    public void setHandControlWholeBack(int handControlWholeBack) {
        this.handControlWholeBack = handControlWholeBack;
    }

    /**
     * Starts at 0 and is not read by isHandRunning or isRunning, unlike the other hand-run flags.
     */
    private int handControlWholeBack;

    /**
     * The ache and blood-oxygen fields below are plain stored values. No method here links a start
     * flag to its checking or finish flag, so callers must set each one themselves.
     */
    private int startAcheButton;
    private int startBloodOxygenCheck;
    private int startAcheCheck;
    private int acheHandShankState;
    private int acheCheckArea;

    private int acheChecking;
    private int acheCheckFinish;
    private int acheCheckResult;

    private int bloodOxygenChecking;
    private int bloodOxygenCheckFinish;
    private int acheStarting;

    public int getStartAcheButton() {
        return startAcheButton;
    }

    public void setStartAcheButton(int startAcheButton) {
        this.startAcheButton = startAcheButton;
    }

    public int getAcheChecking() {
        return acheChecking;
    }

    public void setAcheChecking(int acheChecking) {
        this.acheChecking = acheChecking;
    }

    public int getAcheStarting() {
        return acheStarting;
    }

    public void setAcheStarting(int acheStarting) {
        this.acheStarting = acheStarting;
    }

    public int getAcheCheckFinish() {
        return acheCheckFinish;
    }

    public void setAcheCheckFinish(int acheCheckFinish) {
        this.acheCheckFinish = acheCheckFinish;
    }

    public int getBloodOxygenChecking() {
        return bloodOxygenChecking;
    }

    public void setBloodOxygenChecking(int bloodOxygenChecking) {
        this.bloodOxygenChecking = bloodOxygenChecking;
    }

    public int getBloodOxygenCheckFinish() {
        return bloodOxygenCheckFinish;
    }

    public void setBloodOxygenCheckFinish(int bloodOxygenCheckFinish) {
        this.bloodOxygenCheckFinish = bloodOxygenCheckFinish;
    }

    public int getVoiceNetSuccess() {
        return voiceNetSuccess;
    }

    public void setVoiceNetSuccess(int voiceNetSuccess) {
        this.voiceNetSuccess = voiceNetSuccess;
    }

    public int getWifiNetSuccess() {
        return wifiNetSuccess;
    }

    public void setWifiNetSuccess(int wifiNetSuccess) {
        this.wifiNetSuccess = wifiNetSuccess;
    }

    public int getStartBloodOxygenCheck() {
        return startBloodOxygenCheck;
    }

    public void setStartBloodOxygenCheck(int startBloodOxygenCheck) {
        this.startBloodOxygenCheck = startBloodOxygenCheck;
    }

    public int getStartAcheCheck() {
        return startAcheCheck;
    }

    public void setStartAcheCheck(int startAcheCheck) {
        this.startAcheCheck = startAcheCheck;
    }

    public int getAcheHandShankState() {
        return acheHandShankState;
    }

    public void setAcheHandShankState(int acheHandShankState) {
        this.acheHandShankState = acheHandShankState;
    }

    public int getAcheCheckArea() {
        return acheCheckArea;
    }

    public void setAcheCheckArea(int acheCheckArea) {
        this.acheCheckArea = acheCheckArea;
    }

    public int getAcheCheckResult() {
        return acheCheckResult;
    }

    public void setAcheCheckResult(int acheCheckResult) {
        this.acheCheckResult = acheCheckResult;
    }

    /**
     * Zero-pads a value below 10 to two characters, for example 7 becomes "07". Values of 10 or
     * more, such as 12 or 123, are returned as plain digits. A negative value is also below 10, so
     * it too takes the leading "0".
     */
    public String getOrderMinute() {
        if (orderMinute < 10) {
            return "0" + orderMinute;
        }
        return String.valueOf(orderMinute);
    }

    /**
     * Raw int counterpart of getOrderMinute, for callers that need the number rather than the
     * padded text.
     */
    public int getMinute() {
        return orderMinute;
    }

    public void setOrderMinute(int orderMinute) {
        this.orderMinute = orderMinute;
    }

    /**
     * Same padding as getOrderMinute: 5 becomes "05" and 45 stays "45".
     */
    public String getOrderSecond() {
        if (orderSecond < 10) {
            return "0" + orderSecond;
        }
        return String.valueOf(orderSecond);
    }

    /**
     * Raw int counterpart of getOrderSecond.
     */
    public int getSecond() {
        return orderSecond;
    }


    /**
     * Stored as given; the padding happens only on read through getOrderSecond.
     */
    public void setOrderSecond(int orderSecond) {
        this.orderSecond = orderSecond;
    }

    public int getDevReset() {
        return devReset;
    }

    public void setDevReset(int devReset) {
        this.devReset = devReset;
    }

    public int getWifiNet() {
        return wifiNet;
    }

    public void setWifiNet(int wifiNet) {
        this.wifiNet = wifiNet;
    }

    public int getCustomOne() {
        return customOne;
    }

    public void setCustomOne(int customOne) {
        this.customOne = customOne;
    }

    public int getCustomTwo() {
        return customTwo;
    }

    public void setCustomTwo(int customTwo) {
        this.customTwo = customTwo;
    }

    public int getCustomThree() {
        return customThree;
    }

    public void setCustomThree(int customThree) {
        this.customThree = customThree;
    }

    public int getCustom() {
        return custom;
    }

    public void setCustom(int custom) {
        // Changes only custom; customOne to customThree keep whatever they held.
        this.custom = custom;
    }
}
