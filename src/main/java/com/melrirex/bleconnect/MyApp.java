/*
 * Once the base class's onCreate finishes, initializes the FastBle BleManager singleton with this
 * application.
 */
package com.melrirex.bleconnect;

import com.clj.fastble.BleManager;
import com.melrirex.base.base.BaseApp;

public class MyApp extends BaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
        BleManager.getInstance().init(this);

    }
}
