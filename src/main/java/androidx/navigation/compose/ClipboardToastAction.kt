package androidx.navigation.compose

import android.app.Activity
import android.app.AppOpsManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.hardware.SensorManager
import android.location.Geocoder
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.UserManager
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavBackStackEntryState
import com.qiyi.hiwallet.R
import app.chat.WindowSoftInputEffect
import java.util.Locale
import navhost.createNavController

class ClipboardToastAction(val context: Context, val kind : Int) : (Any?) -> Any? {

    fun copyToClipboard(str : String) {
        when (kind) {
            14, 15, 16, 17-> {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("coinpurse", str)
                clipboard.setPrimaryClip(clip)
            }
            else -> Toast.makeText(context, str, Toast.LENGTH_SHORT).show()
        }
    }

    operator fun invoke(dispo : DisposableEffectScope ) : DisposableEffectResult {
        val activity = context as? Activity
        val window = activity?.window

        if(kind == 13){
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            return WindowSoftInputEffect(window, 0)
        }
        window?.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return WindowSoftInputEffect(window, 1)
    }

    override fun invoke(arg : Any?) : Any? {
        when(kind){
            0->{
                val bundle = arg as Bundle?
                // Restores a saved navigation state into a newly created controller.
                return createNavController(context).apply {
                    if(bundle != null) {
                        bundle.classLoader = this.context.classLoader
                        navigatorStateToRestore = bundle.getBundle("android-support-nav:controller:navigatorState")

                        backStackToRestore = bundle.getParcelableArray("android-support-nav:controller:backStack")

                        val backStackIds = backStackStates
                        backStackIds.clear()

                        val backStackStateKeys = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                        val backStackStateIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds")

                        if(backStackStateKeys != null && backStackStateIds != null){
                            for ((index : Int, k : Int) in backStackStateKeys.withIndex()) {
                                backStackMap[k] = backStackStateIds[index]
                            }
                        }

                        val backStackStateStringIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                        backStackStateStringIds?.forEach { id->
                            bundle.getParcelableArray("android-support-nav:controller:backStackStates:" + id)?.let { backStackEntryStates ->
                                val backStack =
                                    ArrayDeque<NavBackStackEntryState>(backStackEntryStates.size)

                                for (backStackEntryState in backStackEntryStates) {
                                    backStack.add(backStackEntryState as NavBackStackEntryState)
                                }


                                backStackIds[id] = backStack
                            }
                        }

                        deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                    }
                }
            }
            1 ->{
                return Geocoder(context, Locale.US)
            }
            2->{
                return context.cacheDir.absolutePath
            }
            3->{
                return context.getSystemService(Context.USER_SERVICE) as UserManager
            }
            4->{
                return context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            }
            5->{
                return context.packageManager
            }
            6->{
                return context.contentResolver
            }
            7->{
                return context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            }
            8->{
                return context.applicationInfo.packageName
            }
            9->{
                return context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
            }
            10->{
                return context.getSystemService(Context.LOCATION_SERVICE) as? android.location.LocationManager
            }
            11->{
                return context.getSystemService(Context.TELEPHONY_SERVICE) as? android.telephony.TelephonyManager
            }
            12->{
                val view = arg as View
                view.setBackgroundColor(context.getColor(R.color.white))
                return Unit
            }
            13->{
                return invoke(arg as DisposableEffectScope)
            }
            14,15,16,17,18->{
                copyToClipboard(arg as String)
                return Unit
            }
            19->{
                val view = arg as View
                view.setBackgroundColor(context.getColor(R.color.white))
                return Unit
            }
        }
        return invoke(arg as DisposableEffectScope)

    }
}
