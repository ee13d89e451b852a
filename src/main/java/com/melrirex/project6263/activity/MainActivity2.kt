/*
 * Fills tv_error once, in onCreate, from the "error" extra; when the extra is absent
 * getStringExtra returns null and the view shows nothing.
 */
package com.melrirex.project6263.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.project6263.R

/**
 * Shows the stack trace a screen caught (extra "error").
 */
class MainActivity2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)
        findViewById<TextView>(R.id.tv_error).text = intent.getStringExtra("error")
    }
}
