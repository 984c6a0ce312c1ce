package com.py.hquc.hiwallet

import android.app.Application
import app.rules.AppPrefs

/** Opens the app's preference store before any activity reads it. */
class HiWalletApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppPrefs.init(this)
    }
}
