package androidx.navigation.compose

import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Configuration
import android.hardware.SensorManager
import android.hardware.input.InputManager
import android.media.MediaCodecList
import android.media.RingtoneManager
import android.net.Uri
import android.os.StatFs
import androidx.navigation.NavState
import bundles.ServiceBundle
import app.model.ScreenDependencies
import device.DeviceHelper
import holders.ListHolder
import lazies.LazyFactory
import loaders.BundleEntryLoader
import navhost.createNavController
import app.action.ServiceConstants
import app.action.ServiceRegistry
import resolvers.ReflectedResolverWrapper
import timing.TimeoutRunner
import wrappers.ReflectedAppWrapper
import wrappers.ReflectedAudioWrapper
import wrappers.ReflectedCodecWrapper
import wrappers.ReflectedDevWrapper
import wrappers.ReflectedInputWrapper
import wrappers.ReflectedMemoryWrapper
import wrappers.ReflectedPkgWrapper
import wrappers.ReflectedPolicyWrapper
import wrappers.ReflectedSensorWrapper
import wrappers.ReflectedStorageWrapper

class ServiceProvider(val context: Context, val kind : Int) : () -> Any?{
    fun contentResolver() : ContentResolver{
        when(kind){
            1,10 -> {
                return context.contentResolver
            }
            else -> {
                return context.contentResolver
            }
        }
    }

    override fun invoke(): Any? {
        val c = context
        when(kind){
            0->{
                return createNavController(c)
            }
            1, 10->{
                return contentResolver()
            }
            2->{
                return RingtoneManager(c)
            }
            3->{
                return c.assets
            }
            4 ->{
                return c.resources.configuration
            }
            5->{
                return c.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            }
            6->{
                return c.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            }
            7 ->{
                return DeviceHelper(c)
            }
            8->{
                // Each system service is fetched with a 1000 ms limit; a failed fetch yields null.
                val navState = NavState()
                val activityManager = TimeoutRunner.runWithTimeout(1000L, ServiceProvider(c, 12)).getOrNull() as ActivityManager?
                val internalStats = TimeoutRunner.runWithTimeout(1000L, ServiceConstants.internalStatFsSource).getOrNull() as StatFs?
                val externalStats = TimeoutRunner.runWithTimeout(1000L, ServiceProvider(c, 13)).getOrNull() as StatFs?
                val storageService = ReflectedStorageWrapper(activityManager, internalStats)
                val sensorManager = TimeoutRunner.runWithTimeout(1000L, ServiceProvider(c, 15)).getOrNull() as SensorManager?
                val sensorService = ReflectedSensorWrapper(sensorManager)
                val inputManager = TimeoutRunner.runWithTimeout(1000L, ServiceProvider(c, 11)).getOrNull() as InputManager?
                val inputService = ReflectedInputWrapper(inputManager)
                val appService = ReflectedAppWrapper(c)
                val stateService = NavState()
                val memoryActivityManager = TimeoutRunner.runWithTimeout(1000L, ServiceProvider(c, 9)).getOrNull() as ActivityManager?
                val systemService = ReflectedMemoryWrapper(memoryActivityManager)
                val mediaService = NavState()
                val codecList = TimeoutRunner.runWithTimeout(1000L, ServiceConstants.codecListSource).getOrNull() as MediaCodecList?
                val multimediaService = ReflectedCodecWrapper(codecList)
                val dpm = TimeoutRunner.runWithTimeout(1000L, ServiceProvider(c, 5)).getOrNull() as DevicePolicyManager?
                val keyguard = TimeoutRunner.runWithTimeout(1000L, ServiceProvider(c, 6)).getOrNull() as KeyguardManager?
                val policyService = ReflectedPolicyWrapper(dpm, keyguard)
                val packageManager = TimeoutRunner.runWithTimeout(1000L, ServiceProvider(c, 14)).getOrNull() as PackageManager?
                val packageService = ReflectedPkgWrapper(packageManager)
                val storageResolver = TimeoutRunner.runWithTimeout(1000L, ServiceProvider(c, 16)).getOrNull() as ContentResolver?
                val resolverService = ReflectedResolverWrapper(storageResolver)
                val ringtone = TimeoutRunner.runWithTimeout(1000L, ServiceProvider(c, 2)).getOrNull() as RingtoneManager?
                val assets = TimeoutRunner.runWithTimeout(1000L, ServiceProvider(c, 3)).getOrNull() as AssetManager?
                val config = TimeoutRunner.runWithTimeout(1000L, ServiceProvider(c, 4)).getOrNull() as Configuration?
                val audioService = ReflectedAudioWrapper(ringtone, assets, config)
                val deviceHelper = TimeoutRunner.runWithTimeout(1000L, ServiceProvider(c, 7)).getOrNull() as DeviceHelper?
                val networkService = ReflectedDevWrapper(deviceHelper)
                val dependencies = ScreenDependencies(
                    navState,
                    storageService,
                    sensorService,
                    inputService,
                    appService,
                    stateService,
                    systemService,
                    mediaService,
                    multimediaService,
                    policyService,
                    packageService,
                    resolverService,
                    audioService,
                    networkService
                )
                val builderResolver = TimeoutRunner.runWithTimeout(1000L, ServiceProvider(c, 10)).getOrNull() as ContentResolver?
                val bundleBuilder = ReflectedResolverWrapper(builderResolver)
                val authorizationResolver = TimeoutRunner.runWithTimeout(1000L, ServiceProvider(c, 1)).getOrNull() as ContentResolver?
                val authorizationParams = ReflectedResolverWrapper(authorizationResolver)
                val serviceSealedModel = ListHolder(19)
                val serviceBundle = ServiceBundle()
                serviceBundle.bundleBuilder = bundleBuilder
                serviceBundle.authorizationParams = authorizationParams
                serviceBundle.serviceSealedModel = serviceSealedModel
                serviceBundle.data = LazyFactory.create(BundleEntryLoader(serviceBundle, 1))
                serviceBundle.location = LazyFactory.create(BundleEntryLoader(serviceBundle, 0))
                serviceBundle.appUpdate = LazyFactory.create(BundleEntryLoader(serviceBundle, 2))
                return ServiceRegistry(dependencies, serviceBundle)
            }
            9->{
                return c.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            }
            11->{
                return c.getSystemService(Context.INPUT_SERVICE) as InputManager
            }
            15->{
                return c.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            }
            13->{
                return c.getExternalFilesDir(null)?.takeIf { it.canRead() }?.absolutePath?.let { StatFs(it) }!!
            }
            14->{
                return c.packageManager
            }
            12->{
                return c.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            }
            16->{
                return contentResolver()
            }



        }
        return Uri.parse("https://www.coinpurse.example/agent").let { c.startActivity(Intent(Intent.ACTION_VIEW,it)) }
    }
}
