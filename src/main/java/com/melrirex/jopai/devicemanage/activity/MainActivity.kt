/*
 * Shows a launcher screen with two buttons. Through ARouter path navigation, one opens the device
 * selection route and the other the device management main route, with no extras passed.
 */
package com.melrirex.jopai.devicemanage.activity

import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.melrirex.joypal.devicemanage.R

class MainActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<Button>(R.id.gotoBt).setOnClickListener {
            ARouter.getInstance().build("/devicemanage/chooseDevice").navigation()
        }
        findViewById<Button>(R.id.addDeviceBt).setOnClickListener {
            ARouter.getInstance().build("/devicemanage/main").navigation()
        }
    }
}
