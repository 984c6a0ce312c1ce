package com.py.hquc.hiwallet

import android.app.DownloadManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.ui.text.font.a_2
import androidx.fragment.app.FragmentActivity
import com.baidu.idl.face.api.manager.FaceServiceManager
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.receiver.InstallReceiver
import fingerprint.FingerprintServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import main.ApiConfig
import app.main.FingerprintResultHandler
import app.main.FingerprintUploadCoroutine
import app.rules.AppPrefs
import app.wallet.WalletCallbackAdapter

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            a_2.y(
                this,
                InstallReceiver(),
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        } else {
            registerReceiver(InstallReceiver(), IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
        val type = intent.getStringExtra("type") ?: ""
        val data = intent.getStringExtra("data") ?: ""
        val token = intent?.getStringExtra("token") ?: ""
        if (!type.isBlank() && !data.isBlank()) {
            val obj = JsonObject()
            obj.addProperty("type", type)
            obj.addProperty("data", data)
            obj.addProperty("token", token)
            val jsonStr = obj.toString()
            AppPrefs.put(AppPrefs.getStore(), "notification_json", jsonStr)
        }
        val licenseId = "YOUR_FACE_LICENSE_ID"
        val licenseFileName = "idl-license.face-android"
        Log.i("hiWalletTag", "licenseKey = $licenseId, licenseName = $licenseFileName")
        FaceServiceManager.getInstance().init(
            this, licenseId, licenseFileName,
            "idl-key.face-android", WalletCallbackAdapter(6)
        )
        FingerprintServer.getVisitorId(this, FingerprintResultHandler.INSTANCE)
        setContent(
            content = ApiConfig.content
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val scope = CoroutineScope(Dispatchers.Main)
        val type = intent?.getStringExtra("type") ?: ""
        val data = intent?.getStringExtra("data") ?: ""
        val token = intent?.getStringExtra("token") ?: ""
        Log.i("hiWalletTag", "type = $type, data = $data")
        if (!type.isBlank() && !data.isBlank() && !token.isBlank() && token == (AppPrefs.sharedPreferences.getString("token", "") as String)) {
            scope.launch(block = FingerprintUploadCoroutine(type, data))
        }
    }
}
