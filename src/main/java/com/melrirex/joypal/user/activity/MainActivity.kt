/*
 * Acts as a plain launcher screen with two buttons that open the login page and the user info page
 * through ARouter paths, passing no extras and checking no login state.
 */
package com.melrirex.joypal.user.activity

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.melrirex.joypal.user.R

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<Button>(R.id.loginBt).setOnClickListener {
            ARouter.getInstance().build("/user/login").navigation()
        }
        findViewById<Button>(R.id.userInfoBt).setOnClickListener {
            ARouter.getInstance().build("/user/info").navigation()
        }
    }
}
