/*
 * Holds a single process-wide cache of the chair's last known state and derives display values
 * from it. Readings arrive through setDeviceStatusBean, which merges only the non-null items of
 * the incoming functions into the cached bean and then calls setStatus. setStatus recomputes the
 * public program flags, the current program name and the remaining-time text from the merged
 * state. Callers read these from the shared object returned by getInstance, so every reader sees
 * the latest merge. The cached bean must already have a functions object before a reading can be
 * merged.
 */
package com.melrirex.project6263.bean;

import com.melrirex.base.base.BaseApp;
import com.melrirex.project6263.R;

/**
 * 缓存设备读取的状态值
 * 取值 逐项非空时覆盖赋值
 */
public class Massage6602Armchair {
  /**
   * Never null: it starts as a new bean, and a null argument to setDeviceStatusBean replaces it
   * with another new bean.
   */
  private Device6602StateBean deviceStatusBean = new Device6602StateBean();//状态返回值
  /**
   * Changed only through its setter; the merge copies functions.runningStatus into the cached bean
   * but does not update this field.
   */
  private int runningStatus;//程序状态值
  /**
   * Starts at 1 and changes only through setReset.
   */
  private int reset = 1;
  private String fault;

  /**
   * Private so that getInstance is the only place in this class an instance is created.
   */
  private Massage6602Armchair() {
  }

  public String getFault() {
    return fault;
  }

  public void setFault(String fault) {
    this.fault = fault;
  }

  /**
   * Volatile so that a thread skipping the synchronized block in getInstance sees a fully
   * constructed object written by another thread.
   */
  private static volatile Massage6602Armchair instance;

  /**
   * Replaces the shared cache outright; passing null makes the next getInstance call build a
   * fresh, empty one.
   */
  public static void setInstance(Massage6602Armchair instance) {
    Massage6602Armchair.instance = instance;
  }

  /**
   * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
   * the inner check stops two threads that both saw null from each creating one.
   */
  public static Massage6602Armchair getInstance() {
    if (instance == null) {
      synchronized (Massage6602Armchair.class) {
        if (instance == null) {
          instance = new Massage6602Armchair();
        }
      }
    }
    return instance;
  }

  /**
   * Returns the cached object itself, so changes a caller makes to it alter the shared state
   * without passing through the merge or setStatus.
   */
  public Device6602StateBean getDeviceStatusBean() {
    return deviceStatusBean;
  }

  public int getRunningStatus() {
    return runningStatus;
  }

  public void setRunningStatus(int runningStatus) {
    this.runningStatus = runningStatus;
  }

  public void setReset(int reset) {
    this.reset = reset;
  }

  public int getReset() {
    return reset;
  }

  /**
   * Merges a partial reading: an item present in the argument overwrites the cached one, and an
   * absent (null) item keeps the cached value. For example, a reading that carries only timeMin
   * updates the minutes while every other item keeps its earlier value.
   */
  public void setDeviceStatusBean(Device6602StateBean deviceStatusBean) {
    // A null reading empties the cache by swapping in a new bean; setStatus is not run, so the
    // flags, name and time text keep their previous values.
    if (deviceStatusBean == null) {
      this.deviceStatusBean = new Device6602StateBean();
      return;
    }
    // Nothing is merged if either side lacks a functions object; no code in this class creates the
    // cached side's functions object.
    if (deviceStatusBean.getFunctions() == null || this.deviceStatusBean.getFunctions() == null) {
      return;
    }
    // Each block below copies one item by reference when it is non-null; the items are written
    // independently, so their order has no effect.
    Device6602StateBean.FunctionsBean functionsBean = deviceStatusBean.getFunctions();
    if (functionsBean.heatBack != null) {
      this.deviceStatusBean.getFunctions().heatBack = functionsBean.heatBack;
    }
    if (functionsBean.yRange != null) {
      this.deviceStatusBean.getFunctions().yRange = functionsBean.yRange;
    }
    if (functionsBean.yStatus != null) {
      this.deviceStatusBean.getFunctions().yStatus = functionsBean.yStatus;
    }
    if (functionsBean.yPos != null) {
      this.deviceStatusBean.getFunctions().yPos = functionsBean.yPos;
    }
    if (functionsBean.xPos != null) {
      this.deviceStatusBean.getFunctions().xPos = functionsBean.xPos;
    }
    if (functionsBean.airCellHandStatus != null) {
      this.deviceStatusBean.getFunctions().airCellHandStatus = functionsBean.airCellHandStatus;
    }
    if (functionsBean.airCellHand != null) {
      this.deviceStatusBean.getFunctions().airCellHand = functionsBean.airCellHand;
    }
    if (functionsBean.airCellWholebody != null) {
      this.deviceStatusBean.getFunctions().airCellWholebody = functionsBean.airCellWholebody;
    }
    if (functionsBean.zeroGravity != null) {
      this.deviceStatusBean.getFunctions().zeroGravity = functionsBean.zeroGravity;
    }
    if (functionsBean.airCellShoulderStatus != null) {
      this.deviceStatusBean.getFunctions().airCellShoulderStatus = functionsBean.airCellShoulderStatus;
    }
    if (functionsBean.airCellShoulder != null) {
      this.deviceStatusBean.getFunctions().airCellShoulder = functionsBean.airCellShoulder;
    }
    if (functionsBean.airCellLegFoot != null) {
      this.deviceStatusBean.getFunctions().airCellLegFoot = functionsBean.airCellLegFoot;
    }
    if (functionsBean.heatBackButton != null) {
      this.deviceStatusBean.getFunctions().heatBackButton = functionsBean.heatBackButton;
    }
    if (functionsBean.massageSpeed != null) {
      this.deviceStatusBean.getFunctions().massageSpeed = functionsBean.massageSpeed;
    }
    if (functionsBean.timeSec != null) {
      this.deviceStatusBean.getFunctions().timeSec = functionsBean.timeSec;
    }
    if (functionsBean.footWheel != null) {
      this.deviceStatusBean.getFunctions().footWheel = functionsBean.footWheel;
    }
    if (functionsBean.timeMin != null) {
      this.deviceStatusBean.getFunctions().timeMin = functionsBean.timeMin;
    }
    if (functionsBean.footWheelButton != null) {
      this.deviceStatusBean.getFunctions().footWheelButton = functionsBean.footWheelButton;
    }
    if (functionsBean.advanceAutoProgram != null) {
      this.deviceStatusBean.getFunctions().advanceAutoProgram = functionsBean.advanceAutoProgram;
    }
    if (functionsBean.airIntensity != null) {
      this.deviceStatusBean.getFunctions().airIntensity = functionsBean.airIntensity;
    }
    if (functionsBean.autoProgram != null) {
      this.deviceStatusBean.getFunctions().autoProgram = functionsBean.autoProgram;
    }
    if (functionsBean.runningStatus != null) {
      this.deviceStatusBean.getFunctions().runningStatus = functionsBean.runningStatus;
    }
    if (functionsBean.airCellFootStatus != null) {
      this.deviceStatusBean.getFunctions().airCellFootStatus = functionsBean.airCellFootStatus;
    }
    if (functionsBean.airCellSeatStatus != null) {
      this.deviceStatusBean.getFunctions().airCellSeatStatus = functionsBean.airCellSeatStatus;
    }
    if (functionsBean.backPosAdjust != null) {
      this.deviceStatusBean.getFunctions().backPosAdjust = functionsBean.backPosAdjust;
    }

    if (functionsBean.sitVibrateButton != null) {
      this.deviceStatusBean.getFunctions().sitVibrateButton = functionsBean.sitVibrateButton;
    }
    if (functionsBean.legPosAdjust != null) {
      this.deviceStatusBean.getFunctions().legPosAdjust = functionsBean.legPosAdjust;
    }
    if (functionsBean.legPosAdjustX != null) {
      this.deviceStatusBean.getFunctions().legPosAdjustX = functionsBean.legPosAdjustX;
    }
    if (functionsBean.airCelllegStatus != null) {
      this.deviceStatusBean.getFunctions().airCelllegStatus = functionsBean.airCelllegStatus;
    }
    if (functionsBean.massageStrength != null) {
      this.deviceStatusBean.getFunctions().massageStrength = functionsBean.massageStrength;
    }
    if (functionsBean._4dStreng != null) {
      this.deviceStatusBean.getFunctions()._4dStreng = functionsBean._4dStreng;
    }  if (functionsBean.resetSucccessFlag != null) {
      this.deviceStatusBean.getFunctions().resetSucccessFlag = functionsBean.resetSucccessFlag;
    }
    if (functionsBean.diyProgramCurrentStep != null) {
      this.deviceStatusBean.getFunctions().diyProgramCurrentStep = functionsBean.diyProgramCurrentStep;
    }
    if (functionsBean.diyProgramKey != null) {
      this.deviceStatusBean.getFunctions().diyProgramKey = functionsBean.diyProgramKey;
    }if (functionsBean.knead != null) {
      this.deviceStatusBean.getFunctions().knead = functionsBean.knead;
    }if (functionsBean.knock != null) {
      this.deviceStatusBean.getFunctions().knock = functionsBean.knock;
    }if (functionsBean.flap != null) {
      this.deviceStatusBean.getFunctions().flap = functionsBean.flap;
    }if (functionsBean.shiasu != null) {
      this.deviceStatusBean.getFunctions().shiasu = functionsBean.shiasu;
    }if (functionsBean.tuina != null) {
      this.deviceStatusBean.getFunctions().tuina = functionsBean.tuina;
    }if (functionsBean.swedish != null) {
      this.deviceStatusBean.getFunctions().swedish = functionsBean.swedish;
    }if (functionsBean.kneadAndKnock != null) {
      this.deviceStatusBean.getFunctions().kneadAndKnock = functionsBean.kneadAndKnock;
    }if (functionsBean.fascia != null) {
      this.deviceStatusBean.getFunctions().fascia = functionsBean.fascia;
    }if (functionsBean.led != null) {
      this.deviceStatusBean.getFunctions().led = functionsBean.led;
    }if (functionsBean.acheDetection != null) {
      this.deviceStatusBean.getFunctions().acheDetection = functionsBean.acheDetection;
    }if (functionsBean.acheStatus != null) {
      this.deviceStatusBean.getFunctions().acheStatus = functionsBean.acheStatus;
    }if (functionsBean.handleHoldStatus != null) {
      this.deviceStatusBean.getFunctions().handleHoldStatus = functionsBean.handleHoldStatus;
    }if (functionsBean.acheRecomProgram != null) {
      this.deviceStatusBean.getFunctions().acheRecomProgram = functionsBean.acheRecomProgram;
    }if (functionsBean.acheHip != null) {
      this.deviceStatusBean.getFunctions().acheHip = functionsBean.acheHip;
    }if (functionsBean.acheWaist != null) {
      this.deviceStatusBean.getFunctions().acheWaist = functionsBean.acheWaist;
    }if (functionsBean.acheBack != null) {
      this.deviceStatusBean.getFunctions().acheBack = functionsBean.acheBack;
    }if (functionsBean.acheNeck != null) {
      this.deviceStatusBean.getFunctions().acheNeck = functionsBean.acheNeck;
    }if (functionsBean.acheShoulderInside != null) {
      this.deviceStatusBean.getFunctions().acheShoulderInside = functionsBean.acheShoulderInside;
    }if (functionsBean.acheShoulderOutside != null) {
      this.deviceStatusBean.getFunctions().acheShoulderOutside = functionsBean.acheShoulderOutside;
    }
    // Recomputed after every merge that gets past the checks above, so the flags match the cache
    // as it stands after this reading.
    setStatus();
  }

  /**
   * Empty before the first setStatus and after any recomputation in which no program matches.
   */
  public String getCurProgramName() {
    return curProgramName;
  }

  /**
   * Public flags written by setStatus and read directly by callers; any value a caller writes is
   * overwritten at the next merge.
   */
  public boolean isHealthIndex = false;
  public boolean isGasProgram = false;
  public boolean isAdvanceAutoProgram = false;
  public boolean isAutoProgram = false;
  public boolean isHealthyProgram = false;
  public boolean isDIYProgram = false;
  public boolean isDiyProgramKey = false;
  private String curProgramName = "";
  /**
   * Remaining-time text; for example, a cached timeMin of 15 gives 15 followed by the minute
   * string from resources.
   */
  public String curTimeStr = "";

  // 根据当前状态计算正在运行的程序名称和剩余时间文字
  private void setStatus() {
    // Reset first so that the name ends up empty when no branch below matches.
    curProgramName = "";
    // Each item read in this method must be present with an integer model value; otherwise the
    // dereference or Integer.parseInt throws and the rest of the method does not run.
    int autoProgram = Integer.parseInt(deviceStatusBean.getFunctions().autoProgram.getModelValue());
    int advanceAutoProgram = Integer
        .parseInt(deviceStatusBean.getFunctions().advanceAutoProgram.getModelValue());
    int acheDetection = Integer.parseInt(deviceStatusBean.getFunctions().acheDetection.getModelValue());

    // Ache detection counts as running only for the value 1.
    isHealthIndex = acheDetection == 1;
    // The air-cell flag is set when any of the four air-cell items is exactly 1.
    isGasProgram =
        Integer.parseInt(deviceStatusBean.getFunctions().airCellHand.getModelValue()) == 1
            || Integer.parseInt(deviceStatusBean.getFunctions().airCellWholebody.getModelValue()) == 1
            || Integer.parseInt(deviceStatusBean.getFunctions().airCellShoulder.getModelValue()) == 1
            || Integer.parseInt(deviceStatusBean.getFunctions().airCellLegFoot.getModelValue()) == 1;
    // Auto program values 11 to 54 count as auto programs and 1 to 9 as healthy programs, while 0,
    // 10 and values above 54 set neither flag. For example, 5 marks a healthy program and 20 an
    // auto program.
    isAutoProgram = autoProgram >= 11 && autoProgram <= 54;
    isHealthyProgram = autoProgram >= 1 && autoProgram <= 9;
    // Any positive advanced program value counts as running.
    isAdvanceAutoProgram = advanceAutoProgram > 0;
    // DIY covers any manual technique item above 0 and also any running air-cell program, so
    // isGasProgram being true makes isDIYProgram true as well.
    isDIYProgram =
        Integer.parseInt(deviceStatusBean.getFunctions().knead.getModelValue()) > 0
            || Integer.parseInt(deviceStatusBean.getFunctions().knock.getModelValue()) > 0
            || Integer.parseInt(deviceStatusBean.getFunctions().flap.getModelValue()) > 0
            || Integer.parseInt(deviceStatusBean.getFunctions().shiasu.getModelValue()) > 0
            || Integer.parseInt(deviceStatusBean.getFunctions().tuina.getModelValue()) > 0
            || Integer.parseInt(deviceStatusBean.getFunctions().swedish.getModelValue()) > 0
            || Integer.parseInt(deviceStatusBean.getFunctions().kneadAndKnock.getModelValue()) > 0
            || Integer.parseInt(deviceStatusBean.getFunctions().fascia.getModelValue()) > 0||isGasProgram;
    isDiyProgramKey = Integer.parseInt(deviceStatusBean.getFunctions().diyProgramKey.getModelValue()) > 0;
    // Names are assigned in increasing priority, each later match overwriting the earlier one:
    // plain DIY, DIY key, advanced program, auto or healthy program, ache detection. With knead at
    // 2 and autoProgram at 20, the name becomes the auto program's item name.
    if (isDIYProgram)
      curProgramName = "按摩DIY";
    if (isDiyProgramKey)
      curProgramName = BaseApp.appContext.getString(R.string.diy_title);
    if (isAdvanceAutoProgram)
      curProgramName = BaseApp.appContext.getString(R.string.advance_massage);
    // The display name comes from the item name attached to the autoProgram value, not from
    // resources.
    if (isAutoProgram || isHealthyProgram) {
      String name = deviceStatusBean.getFunctions().autoProgram.getItemName();
      // One specific item name is swapped for another before display; every other name passes
      // through unchanged.
      if (name.equals("低冰族")) {
        name = "低头族";
      }
      curProgramName = name;
    }
    if (isHealthIndex)
      curProgramName = "酸痛检测";
    // min must not be null here; an empty string leaves curTimeStr at its previous value instead
    // of clearing it.
    String min = deviceStatusBean.getFunctions().timeMin.getModelValue();
    deviceStatusBean.getFunctions().timeSec.getModelValue();
    if (min.length() > 0) {
      curTimeStr = min + BaseApp.appContext.getString(R.string.minute);
    }
    // With no program flag set, the time text is cleared, so a stopped chair shows no remaining
    // time even if timeMin still holds a value.
    if (!isGasProgram&&!isAdvanceAutoProgram&&!isAutoProgram&&!isHealthyProgram&&!isDIYProgram&&!isDiyProgramKey&&!isHealthIndex){
      curTimeStr = "";
    }

  }
}
