package com.melrirex.projectcommon.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 更新设备管理界面
 */
public class EventRefreshDeviceManageActivity implements LiveEvent {
    // 暂时无需传递内容，表明需要刷新列表
}
