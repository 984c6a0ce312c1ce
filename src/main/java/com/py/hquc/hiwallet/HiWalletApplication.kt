package com.py.hquc.hiwallet

import android.app.Application
import app.rules.AppPrefs
import app.viewmodel.tasks.SpeedSorter

/** Opens the app's preference store before any activity reads it. */
class HiWalletApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppPrefs.init(this)
        SpeedSorter.seed(this)
    }
}
