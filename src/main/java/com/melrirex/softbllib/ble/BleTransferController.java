/*
 * Connects the app to one Bluetooth massage chair through BleManager and handles traffic both
 * ways. To send, a command is wrapped as "F7F9" + payload + one checksum byte + "FD", written to
 * the write characteristic, then sent again by a short resend timer until a notification arrives.
 * To receive, openBleIndicate subscribes to notifications, and each one goes through analyseData
 * as an uppercase-compared hex string. analyseData counts heartbeats, stops pending resends,
 * decodes status frames into MassageArmchair6263E, and passes results to registered
 * DevDataListeners on the main thread and to LiveEventBus. openBleIndicate must run first, because
 * it is the only place bleDevice is set; until then every write is dropped.
 */
package com.melrirex.softbllib.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melrirex.softbllib.data.DataManager;
import com.melrirex.softbllib.data.LiveEventBusKeyConstants;
import com.melrirex.base.utils.HexUtil;
import com.melrirex.softbllib.data.MassageArmchair6263E;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 蓝牙指令转换工具类
 **/
public class BleTransferController {
    /**
     * Single shared controller, created on first call to getInstance.
     */
    private static BleTransferController instance;
    /**
     * Set only by openBleIndicate; while null, write logs the attempt and sends nothing.
     */
    private BleDevice bleDevice;
    /**
     * Static and shared by the whole process; the main-thread handler reads it every time it
     * dispatches a message.
     */
    private static List<DevDataListener> devDataListeners = new ArrayList<>();

    /**
     * Index 0 is passed as the service, index 1 as the write characteristic and index 2 as the
     * indicate characteristic; entries 1 and 2 hold the same UUID, so writes and notifications use
     * one characteristic.
     */
    public static final String[] ZXUUIDS = new String[]{
            "0000FF10-0000-1000-8000-00805F9B34FB",
            "0000FFF1-0000-1000-8000-00805F9B34FB",
            "0000FFF1-0000-1000-8000-00805F9B34FB"
    };

    /**
     * Subscription of the current resend timer; repeat replaces it and cancelRepeat disposes it.
     */
    private Disposable disposable;
    /**
     * True while resends are pending; analyseData calls cancelRepeat only while this is set.
     */
    private boolean isRepeat;
    private int repeatSendCount = 0;
    /**
     * Read only for the null check and log line in cancelRepeat; incoming data is never compared
     * with it.
     */
    private String sendCommandCache; //最近发送的指令

    /**
     * Number of counted heartbeat frames before responseDev is sent.
     */
    private int responseFrequency = 10;//回应频率
    private int pong;//收到心跳包的计数
    private boolean isPingPongAvailable = true;//是否启动心跳包回应

    private BleTransferController() {
    }

    /**
     * Double-checked locking, so the lock is taken only while the instance is still null.
     */
    public static BleTransferController getInstance() {
        if (null == instance) {
            synchronized (BleTransferController.class) {
                if (null == instance) {
                    instance = new BleTransferController();
                }
            }
        }
        return instance;
    }

    //注册从设备中获取数据的回调
    public void registerDevDataListener(DevDataListener devDataListener) {
        // A listener already in the list (by equals) is not added twice, so it gets each event
        // once.
        if (!devDataListeners.contains(devDataListener))
            devDataListeners.add(devDataListener);
    }

    //取消注册从设备中获取数据的回调
    public void unRegisterDevDataListener(DevDataListener devDataListener) {
        if (devDataListeners.contains(devDataListener))
            devDataListeners.remove(devDataListener);
    }

    //向设备写入数据
    public void writeNormalCommand(String command) {
        // The payload is "0007280100" + command + "0000" with a checksum byte after it; e.g.
        // command "0E02" gives payload "00072801000E020000", then "F7F9" before it and "FD" after
        // it. The frame is sent now and again by repeat.
        String commandNormal = "F7F9" + getCheckData("0007280100" + command + "0000") + "FD";
        Log.e("蓝牙写数据格式",  "commd=" + commandNormal);
        sendCommandCache = commandNormal;
        write(HexUtil.hexStringToBytes(commandNormal));
        repeat(commandNormal);
    }

    public void writeNormalCommand(String commandRule, String command) {
        // An odd-length command gets a leading zero so it turns into whole bytes, e.g. "5" becomes
        // "05"; an empty command is passed on as it is.
        if (!TextUtils.isEmpty(command))
            if (command.length() % 2 != 0) {
                command = "0" + command;
            }
        // Rule byte, then value, then "0000"; writeNormalCommand("0E", "02") builds the same frame
        // as writeNormalCommand("0E02").
        String commandNormal = commandRule + command+"0000";

        String commandNormal2 = "F7F9" + getCheckData("0007280100" + commandNormal) + "FD";

        Log.e("蓝牙写数据格式",  "sendCommd=" + commandNormal2);
        sendCommandCache = commandNormal2;
        write(HexUtil.hexStringToBytes(commandNormal2));
        repeat(commandNormal2);
    }

    //设置数据上报时间
    public void upateTime(int updateTime) {
        // Maps seconds to a code: 5→01, 10→02, 20→04, 25→05, 30→06; any other value, including 0
        // or negatives, falls to the default 03.
        String upTimehex = "03";
        switch (updateTime) {
            case 30://30s
                upTimehex = "06";
                break;
            case 25://25s
                upTimehex = "05";
                break;
            case 20://20s
                upTimehex = "04";
                break;
            case 10://10s
                upTimehex = "02";
                break;
            case 5://5s
                upTimehex = "01";
                break;
            default:
                upTimehex = "03";
                break;
        }
        // Sent through the two-argument form with rule "0E", so it is framed, checksummed and
        // resent like any other normal command.
        getInstance().writeNormalCommand("0E", upTimehex);
    }

    /**
     * Sends the command again after the first write. Any earlier timer is disposed first, so only
     * the newest command is ever resent.
     */
    private void repeat(String commandNormal) {
        isRepeat = true;
        repeatSendCount = 0;
        if (null != disposable) {
            disposable.dispose();
        }
        // Ticks at 500 ms, then every 200 ms. Ticks 0 and 1 (about 500 and 700 ms) each send the
        // frame again, and tick 2 (about 900 ms) stops the timer, so with no reply a command goes
        // out three times.
        Observable.interval(500, 200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that cancelRepeat, a later repeat or the stop branch below can
                        // end this timer.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Runs on an io scheduler thread, so these resends call write from off the
                        // main thread.
                        if (repeatSendCount < 2) {
                            write(HexUtil.hexStringToBytes(commandNormal));
                            repeatSendCount++;
                        } else {
                            isRepeat = false;
                            disposable.dispose();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Any non-empty notification cancels the resends, whatever frame type it is; the frame is not
     * checked against the sent command.
     */
    private void cancelRepeat(String data) {
        Log.e("蓝牙写数据格式", "cancelRepeat data=" + data+ "----sendCommandCache="+sendCommandCache);
        if (data.length() > 0 && null != sendCommandCache) {
            if (null != disposable) {
                disposable.dispose();
                isRepeat = false;
            }
        }
    }

    /**
     * @desc:响应设备
     **/
    public void responseDev() {
        // Zeroing the count here means the next reply comes after another responseFrequency
        // heartbeat frames.
        pong = 0;
        // The heartbeat reply is "7BA300" plus checksum only, without the F7F9/FD wrapper, and it
        // is not resent.
        write(HexUtil.hexStringToBytes(getCheckData("7BA300")));
    }

    /**
     * @desc:设置回应频率
     **/
    public void setResponseFrequency(int frequency) {
        this.responseFrequency = frequency;
    }

    /**
     * @desc:心跳包回应
     **/
    private void pingPong(String data) {
        // All three notification types handled by analyseData count as heartbeats, not only the
        // status frame.
        if (data.startsWith("F7F9000E2800") ||
                data.startsWith("F7F9000E2801") ||
                data.startsWith("F7F9000E2802")) {
            pong++;
            // The reply is sent once the count reaches the frequency. pong is reset only in
            // responseDev, so while replies are off the count runs past the frequency, and the
            // first frame after they are back on triggers a reply.
            if (pong >= responseFrequency && isPingPongAvailable)
                responseDev();
        }
    }

    /**
     * @desc:启动或关闭心跳包回应
     **/
    public void setPingPongAvailable(boolean isPingPongAvailable) {
        this.isPingPongAvailable = isPingPongAvailable;
    }

    //查询设备id
    public void queryDevId() {
        // Sent with resends like normal commands; the chair's answer cancels them.
        String commandNormal = "F7F9" + getCheckData("000728020000000000") + "FD";
        Log.e("蓝牙写数据格式", "查询设备Id指令=" + commandNormal);
        sendCommandCache = commandNormal;
        write(HexUtil.hexStringToBytes(commandNormal));
        repeat(commandNormal);
    }

    //用户按摩协议
    public void writeUserCommand(String command) {
        // User massage commands are "7BA404" + command + checksum, without framing and without
        // resends.
        write(HexUtil.hexStringToBytes(getCheckData("7BA404" + command)));
    }

    //计算校验码
    private String getCheckData(String s) {
        // The checksum is the last two hex digits, one byte, of what HexUtil.addHexString returns
        // for the input. They are appended to the input and the whole string is uppercased; hex
        // digits are the same in any locale.
        String data = HexUtil.addHexString(s);
        data = s + data.substring(data.length() - 2);
        Log.i("tag", "getCheckData 发送指令 = " + data.toUpperCase(Locale.CHINA));
        return data.toUpperCase(Locale.CHINA);
    }

    /**
     * 向设备发送指令
     */
    private void write(byte[] data) {
        // The write goes to the service at index 0 and the characteristic at index 1. Both
        // callbacks only log, so a failed write is not retried except through the repeat timer.
        if (null != bleDevice) {
            BleManager.getInstance().write(
                    bleDevice,
                    ZXUUIDS[0],
                    ZXUUIDS[1],
                    data,
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            // Logs the whole buffer passed to write, not the chunk reported by the
                            // callback.
                            Log.i("tag", "onWriteSuccess --- justWrite = " + HexUtil.getHexString(data, 0, data.length, false));
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            Log.i("tag", "onWriteFailure --- exception = " + exception);
                        }

                    });
        } else {
            Log.i("tag", "write --- null == bleDevice ");
        }
    }

    /**
     * @desc：开启设备通知
     **/
    public void openBleIndicate() {
        // Goes ahead only with exactly one connected device. With zero or several, nothing is
        // subscribed and bleDevice keeps whatever value it had before.
        List<BleDevice> bleDeviceList = BleManager.getInstance().getAllConnectedDevice();
        if (null != bleDeviceList && bleDeviceList.size() == 1) {
            bleDevice = bleDeviceList.get(0);
            BleManager.getInstance().indicate(
                    bleDevice,
                    ZXUUIDS[0],
                    ZXUUIDS[2]
                    , new BleIndicateCallback() {
                        @Override
                        public void onIndicateSuccess() {
                            Log.i("tag", "openBleIndicate --- onIndicateSuccess");
                            Log.e("蓝牙", "onIndicateSuccess ");
                        }

                        @Override
                        public void onIndicateFailure(BleException exception) {
                            Log.i("tag", "openBleIndicate --- onIndicateFailure");
                            Log.e("蓝牙", "onIndicateFailure " + exception.getDescription());
                        }

                        @Override
                        public void onCharacteristicChanged(byte[] data) {
                            // Each notification becomes hex text here, and analyseData works on
                            // that text.
                            String hex = HexUtil.getHexString(data, 0, data.length, false);
                            analyseData(hex);
                        }
                    });
        } else {
            Log.i("tag", "openBleIndicate --- null == bleDevice ");
        }
    }

    /**
     *  停止监测
     */
    public void stopIndicate(){
        // Finds the device again instead of using bleDevice, and only stops the notifications;
        // bleDevice stays set, so writes still go out. Any exception is logged and swallowed.
        try {
            List<BleDevice> bleDeviceList = BleManager.getInstance().getAllConnectedDevice();
            if (bleDeviceList !=null&&bleDeviceList.size()==1){
                BleDevice bleDevice=bleDeviceList.get(0);
                BleManager.getInstance().stopIndicate(bleDevice,ZXUUIDS[0],ZXUUIDS[2]);
            }
        }catch (Exception e){
            Log.e("stopIndicate","stopIndicate="+e.getMessage());
        }
    }

    /**
     * @desc:数据解析成bean对象，通知统一回调接口
     **/
    private void analyseData(String data) {
        // Heartbeat counting and resend cancelling run before decoding, so they also apply to
        // frames that the length check below rejects.
        pingPong(data);
        if(isRepeat){
            cancelRepeat(data);
        }
        MassageArmchair6263E massageArmchair = MassageArmchair6263E.getInstance();
        byte[] bytes = HexUtil.hexStringToBytes(data);
        // Status frame: bytes 0–5 are the prefix and fields start at byte 6. Fewer than 18 bytes
        // means byte 17 would be out of range, so the method returns early and also skips the
        // event-bus post at the end.
        if (data.startsWith("F7F9000E2800")) {
            if(bytes.length<18)return;
            // Masking with 0xff turns the signed byte into 0–255, e.g. 0x85 gives 133 rather than
            // -123.
            massageArmchair.setOrderMinute(bytes[6] & 0xff);
            massageArmchair.setOrderSecond(bytes[7] & 0xff);
            massageArmchair.setPause(bytes[8] & 0x01);
            // The byte is widened to int with sign extension before the shift, and the mask keeps
            // only the wanted bits. For bytes[8] = 0xA6 (10100110): pause 0, booth 1, power 1,
            // body-check mode 0, language 5.
            massageArmchair.setBoothOn(bytes[8] >>> 1 & 0x01);
            massageArmchair.setPowerOn(bytes[8] >>> 2 & 0x01);
            massageArmchair.setBodyCheckMode(bytes[8] >>> 3 & 0x03);
            massageArmchair.setLanguage(bytes[8] >>> 5 & 0x07);
            massageArmchair.setAutoeMode(bytes[9] & 0xff);
            massageArmchair.setGasShoulder(bytes[10] & 0x01);
            massageArmchair.setGasArm(bytes[10] >>> 1 & 0x01);
            massageArmchair.setGasKnee(bytes[10] >>> 2 & 0x01);
            massageArmchair.setGasFoot(bytes[10] >>> 3 & 0x01);
            massageArmchair.setMechanismY(bytes[11] & 0x1F);
            massageArmchair.setMassageTime(bytes[11] >>> 5 & 0x07);
            massageArmchair.setMassageSpeed(bytes[12] & 0x0F);
            massageArmchair.setMassageLev(bytes[12] >>> 4 & 0x0F);
            massageArmchair.setGasLev(bytes[13] & 0x0F);
            massageArmchair.setMassage3DLev(bytes[13] >>> 4 & 0x0F);
            massageArmchair.setBackRise(bytes[14] & 0x01);
            massageArmchair.setBackDown(bytes[14] >>> 1 & 0x01);
            massageArmchair.setLegRise(bytes[14] >>> 2 & 0x01);
            massageArmchair.setLegDown(bytes[14] >>> 3 & 0x01);
            massageArmchair.setLegOneSpread(bytes[14] >>> 4 & 0x01);
            massageArmchair.setLegOneContract(bytes[14] >>> 5 & 0x01);
            massageArmchair.setZeroGravity(bytes[14] >>> 6 & 0x03);
            massageArmchair.setHandControlMode(bytes[15] & 0x07);
            massageArmchair.setMechanismKD(bytes[15] >>> 3 & 0x07);
            massageArmchair.setMechanismRise(bytes[15] >>> 6 & 0x01);
            massageArmchair.setMechanismDown(bytes[15] >>> 7 & 0x01);
            massageArmchair.setRollFoot(bytes[16] & 0x01);
            massageArmchair.setRollFootBack(bytes[16] >>> 1 & 0x01);
            massageArmchair.setHotBack(bytes[16] >>> 2 & 0x01);
            massageArmchair.setHotFoot(bytes[16] >>> 3 & 0x01);
            massageArmchair.setGasMode(bytes[16] >>> 4 & 0x0F);
            // Stored without masking, so codes above 0x7F arrive negative, e.g. 0x90 becomes -112.
            massageArmchair.setErrorCode(bytes[17]);
            // Only a signal; listeners read the new values from MassageArmchair6263E on the main
            // thread.
            handler.obtainMessage(1).sendToTarget();
        } else if (data.startsWith("F7F9000E2801")) {
            // Hex characters 12–16 are bytes 6–7 and 18–20 are byte 9, skipping byte 8. There is
            // no length check, so a frame shorter than 20 characters throws here.
            String[] s = new String[]{data.substring(12, 16), data.substring(18, 20)};
            handler.obtainMessage(2, s).sendToTarget();
        } else if (data.startsWith("F7F9000E2802")) {
            // Characters 12–36 are bytes 6–17, twelve bytes that HexUtil.convertHexToString turns
            // into the serial text.
            final String serialNumber = HexUtil.convertHexToString(data.substring(12, 36));

            // The serial goes out three ways: the event bus, DataManager and the listeners through
            // the handler.
            LiveEventBus.get(LiveEventBusKeyConstants.GET_SERIAL_NUMBER_FROM_BLE).post(serialNumber);
            Log.e("蓝牙数据序列号",serialNumber);
            DataManager.getInstance().setSerialNumber(serialNumber);
            handler.obtainMessage(3, serialNumber).sendToTarget();
        }
        // Every frame, known or not, is posted raw, except status frames rejected by the length
        // check above.
        LiveEventBus.get(BleConstant.LIVE_EVENT_BUS_KEY_BLE_DEVICE_STATE_CHANGE).post(data);
    }

    /**
     * 蓝牙消息通知统一回调接口
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main looper, so every DevDataListener callback runs on the main thread,
            // whichever thread posted the message.
            switch (msg.what) {
                case 0:
                    // The loop walks the shared list directly, so registering or unregistering a
                    // listener from inside a callback changes the list during iteration and throws
                    // ConcurrentModificationException.
                    for (DevDataListener devDataListener : devDataListeners) {
                        devDataListener.onDevClose();
                    }
                    break;
                case 1:
                    for (DevDataListener devDataListener : devDataListeners) {
                        devDataListener.onDevState1Reply();
                    }
                    break;
                case 9:
                    for (DevDataListener devDataListener : devDataListeners) {
                        devDataListener.onDevState2Reply();
                    }
                    break;
                case 2:
                    // For code 2 the object is the two-element array from analyseData: chars 12–16
                    // and chars 18–20 of the frame.
                    String[] data = (String[]) msg.obj;
                    for (DevDataListener devDataListener : devDataListeners) {
                        devDataListener.onSendReply(data[0], data[1]);
                    }
                    break;
                case 3:
                    String devSerialId = (String) msg.obj;
                    for (DevDataListener devDataListener : devDataListeners) {
                        devDataListener.onDevIdReply(devSerialId);
                    }
                    break;
                case 4:
                    // Raw ArrayList taken from the message object and handed to listeners as it
                    // is.
                    ArrayList faultList = (ArrayList) msg.obj;
                    for (DevDataListener devDataListener : devDataListeners) {
                        devDataListener.onDevFault(faultList);
                    }
                    break;
                case 5:
                    String wifiname = (String) msg.obj;
                    for (DevDataListener devDataListener : devDataListeners) {
                        devDataListener.onWifiNetReply(wifiname);
                    }
                    break;
                case 6:
                    // The object must be an int array with at least two elements; the first two go
                    // to the listener.
                    int[] oxygenRate = (int[]) msg.obj;
                    for (DevDataListener devDataListener : devDataListeners) {
                        devDataListener.onOxygenRateReply(oxygenRate[0], oxygenRate[1]);
                    }
                    break;
                case 7:
                    int fatigue = (Integer) msg.obj;
                    for (DevDataListener devDataListener : devDataListeners) {
                        devDataListener.onFatigueReply(fatigue);
                    }
                    break;
                case 8:
                    int fingerState = (Integer) msg.obj;
                    for (DevDataListener devDataListener : devDataListeners) {
                        devDataListener.onFingerStateReply(fingerState);
                    }
                    break;
            }
        }
    };
}
