/*
 * Runs one of many small actions chosen by an integer kind, casting the two untyped slots target
 * and payload to whatever that branch expects. The branches build datastore file paths, remove
 * tracker listeners, look up packages, decode a framed encrypted byte array, read files, hash a
 * string into a range, assemble a DeviceClient from one DeviceEnvironment, throttle a callback,
 * forward UI models to callbacks, launch view model coroutines and clear UI errors. Branch 8
 * builds a nested runner of kind 6 and runs it through attempt, so the two must agree on operand
 * order. Callers must pair each kind with the right types; a mismatch shows up only as a
 * ClassCastException when invoke runs.
 */
package app.actions

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.compose.runtime.State
import androidx.emoji2.text.v_2
import androidx.lifecycle.ViewModel
import androidx.navigation.compose.q_2
import androidx.navigation.f0_2
import androidx.navigation.h_2
import androidx.navigation.x_2
import com.py.hquc.hiwallet.model.BulletinModel
import com.py.hquc.hiwallet.model.CUsedAccountModel
import com.py.hquc.hiwallet.model.ChatOrderModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.HomeTabItem
import com.py.hquc.hiwallet.model.IssueModel
import com.py.hquc.hiwallet.model.MainBottomItem
import com.py.hquc.hiwallet.model.MerchantCreditOrderModel
import com.py.hquc.hiwallet.model.PendingOrderModel
import com.py.hquc.hiwallet.model.RecordModel
import com.py.hquc.hiwallet.model.UserActivityModel
import com.py.hquc.hiwallet.model.UserNotifyModel
import com.py.hquc.hiwallet.viewmodel.EditLoginPwdViewModel
import com.py.hquc.hiwallet.viewmodel.EditTradePwdViewModel
import com.py.hquc.hiwallet.viewmodel.FinanceViewModel
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import com.py.hquc.hiwallet.viewmodel.ProfileViewModel
import com.py.hquc.hiwallet.viewmodel.RecordDetailViewModel
import com.py.hquc.hiwallet.viewmodel.RecordViewModel
import com.py.hquc.hiwallet.viewmodel.SendImageViewModel
import app.state.EditLoginPwdUiState
import app.state.EditTradePwdUiState
import app.state.FinanceUiState
import app.state.RecordDetailUiState
import app.state.RecordUiState
import app.state.SendImageUiState
import app.support.Constants
import app.support.TimestampRecord
import app.viewmodel.tasks.ClipboardCopyJob
import app.viewmodel.tasks.CopyOrderNumberCoroutine
import app.viewmodel.tasks.SendImageCoroutine
import app.viewmodel.tasks.SendImageMessage
import app.device.AppRecord
import app.device.CipherTransformation
import app.device.DecodedPayload
import app.device.DeviceClient
import app.device.DeviceEnvironment
import app.device.DeviceInfo
import app.device.DigestAlgorithm
import app.device.FallbackTransformation
import app.device.HttpResourceLoader
import app.device.InstallTime
import app.device.InstalledAppScanner
import app.device.KeyAlgorithm
import app.device.PackageQuery
import app.device.ParseFailure
import app.device.ResultPair
import app.device.SignalCollector
import app.device.StorageBinding
import app.device.StoreReader
import app.device.StoreReaderWrapper
import app.device.StoreView
import app.device.Success
import app.common.getOrDefault
import app.interop.toOutcome
import app.runtime.attempt
import app.runtime.runWithTimeout
import app.packages.PackageManagerWrapper
import app.packages.PackageRef
import app.device.DeviceContext
import app.setup.ClientInfo
import app.setup.ContextHolder
import app.collectors.ClientCollector
import app.collectors.SensorReader
import app.providers.ValueSource
import app.sources.DispatchSource
import app.cache.SourceCache
import app.content.ContentReader
import app.storage.Storage
import app.trackers.StateTracker
import app.watchers.TrackerBinding
import app.watchers.TrackerListener
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import java.io.File
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Holds one branch selector and two untyped operands; nothing is checked at construction, so all
 * type errors appear in invoke.
 */
internal class ActionRunner : () -> Any? {
    /**
     * Selects the branch in invoke; any value not matched by 0 to 28 falls into the last branch.
     */
    private val kind: Int
    private val target: Any?
    private val payload: Any?

    constructor(viewModel: ViewModel, state: Context, epoch: Int){
        this.kind = epoch
        this.target = state
        this.payload = viewModel
    }

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> {
                val context = this.target as Context
                val serviceName = (this.payload as ServiceContainerName).value
                // Resolves under the application context's files directory, so the path is the
                // same whatever Context is passed; a name "settings" gives
                // filesDir/datastore/settings.preferences_pb.
                File(context.applicationContext.filesDir, "datastore/$serviceName.preferences_pb")
            }

            1 -> {
                val controller = this.target as q_2
                val entry = this.payload as h_2
                controller.e(entry, false)
                Unit
            }

            2 -> {
                val tracker: StateTracker = (this.target as TrackerBinding).tracker
                val listener = this.payload as TrackerListener
                // The removal and the emptiness check share one hold of the tracker's lock, so
                // other code taking the same lock cannot change the listener list between them.
                synchronized(tracker.lock) {
                    // Tracking stops once the last listener is gone
                    if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                        // remove returns false for a listener that is not present, so removing the
                        // same listener twice never stops tracking a second time.
                        tracker.stopTracking()
                    }
                }
                Unit
            }

            3 -> {
                val input = this.target as List<*>
                val deviceContext = this.payload as DeviceContext
                // The output keeps the input's order and size, with one entry per ref.
                val result = ArrayList<PackageInfo?>(input.size)
                val iterator = input.iterator()
                while (iterator.hasNext()) {
                    val ref = iterator.next() as PackageRef
                    // runCatching turns a lookup that throws, such as for an unknown package, into
                    // a failure instead of ending the loop.
                    val packageInfo = Result.runCatching {
                        (deviceContext.packageManager as PackageManager).getPackageInfo(ref.name, 4096)
                    } as Result<PackageInfo>

                    // A failed lookup adds null rather than being skipped, so indexes stay aligned
                    // with the input list.
                    result.add(packageInfo.toOutcome().getOrDefault(null))
                }

                result
            }

            4 -> {
                val bytes = this.target as ByteArray
                // Layout: seed, check byte, marker, offset; a 16-byte key at offset + 4, then the ciphertext
                require(bytes.size >= 4)
                // Header bytes are read unsigned and compared modulo 256; seed 250 expects check
                // byte 253 and markers 5 (plain) and 6 (flagged), because 250 + 11 and 250 + 12
                // wrap past 255.
                val seed = bytes[0].toUByte()
                val plainMarker = (seed + 11u).toUByte()
                val flaggedMarker = (seed + 12u).toUByte()
                require(bytes[1] == (seed + 3u).toByte())
                require(listOf(flaggedMarker, plainMarker).contains(bytes[2].toUByte()))
                // The offset is the fourth byte minus the seed, wrapped into 0..255; seed 250 with
                // byte 4 gives (4 - 250) mod 256 = 10, so the key spans bytes 14 to 29 and bytes 4
                // to 13 are skipped.
                val offset = (bytes[3].toUByte() - seed).toUByte().toInt()
                // Capping the offset at 127 keeps the key start at or below byte 131.
                require(offset <= 127)
                val keyStart = offset + 4
                // This needs a size of at least offset + 21, so at least one ciphertext byte
                // follows the key; with offset 10 the array must hold 31 bytes.
                require(bytes.size - 1 > offset + 19)
                val keyEnd = offset + 20
                val key = bytes.copyOfRange(keyStart, keyEnd)
                val data = bytes.copyOfRange(keyEnd, bytes.size)
                // Exceptions from key setup, cipher init or doFinal become a ParseFailure instead
                // of propagating, while the require checks above still throw
                // IllegalArgumentException to the caller.
                val decrypted = try {
                    val keySpec = SecretKeySpec(key, KeyAlgorithm.value())
                    val iv = IvParameterSpec(List(16) { 0.toByte() }.toByteArray())
                    val preferred = try {
                        // If the preferred transformation cannot be created, the exception is kept
                        // as a ParseFailure and getOrDefault supplies the fallback cipher.
                        Success(Cipher.getInstance(CipherTransformation.value()))
                    } catch (e: Throwable) {
                        ParseFailure(e)
                    }
                    // The fallback cipher is created as an argument before getOrDefault runs, so
                    // it is looked up even when the preferred one succeeds, and any exception from
                    // it lands in the outer catch.
                    val cipher = preferred.getOrDefault(Cipher.getInstance(FallbackTransformation.value()))
                    cipher.init(Cipher.DECRYPT_MODE, keySpec, iv)
                    Success(cipher.doFinal(data))
                } catch (e: Throwable) {
                    ParseFailure(e)
                }
                when (decrypted) {
                    is Success -> Success(DecodedPayload(decrypted.value, bytes[2] == flaggedMarker.toByte()))
                    is ParseFailure -> decrypted
                }
            }

            5 -> {
                val loader = this.target as HttpResourceLoader
                val path = this.payload as String
                // baseUrl is joined with the path and read from the local file system; a missing
                // file becomes a ParseFailure, while other read errors thrown by readBytes
                // propagate.
                val file = File(loader.baseUrl + "/" + path)
                if (!file.exists()) {
                    ParseFailure(java.io.FileNotFoundException())
                } else {
                    Success(file.readBytes())
                }
            }

            6 -> {
                val wrapper = this.target as PackageManagerWrapper
                val packageName = this.payload as String
                // Unlike branch 3, an exception from this lookup escapes invoke; branch 8 runs
                // this branch through attempt to contain it.
                val packageInfo = wrapper.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                )
                packageInfo
            }

            7 -> {
                val range = this.target as IntRange
                val message = this.payload as String
                // Rejecting an empty range before hashing keeps the modulus below from ever being
                // zero.
                require(!range.isEmpty())
                // Maps the byte sum of the digest into the range
                val digest = MessageDigest.getInstance(DigestAlgorithm.value())
                val bytes = message.toByteArray(Charsets.UTF_8)
                val keyHash = digest.digest(bytes)
                var hashSum = 0
                val hashIterator = keyHash.iterator()
                while (hashIterator.hasNext()) {
                    var b = hashIterator.next()
                    // Bytes are signed, so each adds a value from -128 to 127 and the sum can be
                    // negative.
                    hashSum += b.toInt()
                }
                // The empty case cannot be reached after the require; the size is last - first +
                // 1, so 10..19 gives 10.
                val modulusSize = if (range.isEmpty()) 0 else range.last - range.first + 1
                // floorMod keeps the result non-negative for a negative sum: a sum of -7 in 10..19
                // gives 10 + 3 = 13, always inside the range.
                range.first + Math.floorMod(hashSum, modulusSize)
            }

            8 -> {
                val input = this.target as List<*>
                val scanner = this.payload as InstalledAppScanner
                val result = ArrayList<AppRecord>(input.size)
                for (item in input) {
                    val ref = item as PackageRef
                    val name = ref.name
                    // Each query is bounded to 1000 ms; on timeout or failure the details fall
                    // back to a pair of Unit values, so every ref still yields a record.
                    val details = runWithTimeout(1000L, PackageQuery(scanner.wrapper, name, 1))
                        .getOrDefault(ResultPair(Unit, Unit))
                    // Runs branch 6 through a nested runner; attempt contains a failed lookup,
                    // which leaves the install time null.
                    val info = attempt(ActionRunner(6, scanner.wrapper, ref.name)).getOrDefault(null) as PackageInfo?
                    val installTime = if (info != null) InstallTime(info.firstInstallTime) else null
                    result.add(AppRecord(name, details, installTime))
                }
                result
            }

            9 -> {
                val holder = this.target as ContextHolder
                val key = this.payload as v_2
                val primaryText = key.d as String
                val secondaryText = key.b as String
                val enabled = key.a
                val extras = key.e as List<*>
                // Every collaborator below is taken from this one DeviceEnvironment built on the
                // holder's context, so the client's parts share its storage, stores and trackers.
                val environment = DeviceEnvironment(holder.context)
                val identifier = environment.identifier
                val localStore = environment.localStore
                // The same local store fills both store slots of the view.
                val storeView = StoreView(localStore, localStore, true)
                val storage = environment.storage
                val deviceInfo = DeviceInfo(
                    StorageBinding(storage, storeView),
                    primaryText,
                    secondaryText,
                    identifier,
                    enabled,
                    extras
                )
                val registry = environment.registry
                val cachedSource = SourceCache(DispatchSource(29))
                val contentResolver = environment.contentResolver
                val firstReader = ContentReader(contentResolver)
                // A new Storage is created here rather than the environment's, and two separate
                // ContentReader instances are built over one resolver.
                val freshStorage = Storage(0)
                val secondReader = ContentReader(contentResolver)
                val packages = PackageManagerWrapper(environment.packageManager)
                val sensors = SensorReader(environment.sensorManager, DeviceEnvironment.sensorConfig)
                val users = ValueSource(environment.userManager, 25)
                val signals = SignalCollector(
                    packages,
                    sensors,
                    users,
                    identifier,
                    environment.monitor,
                    registry,
                    cachedSource,
                    firstReader,
                    freshStorage,
                    secondReader,
                    environment.checker,
                    environment.primaryTracker,
                    environment.source,
                    environment.metrics,
                    environment.deviceContext,
                    environment.secondaryTracker,
                    environment.biometrics,
                    environment.reader,
                    environment.firstSource,
                    environment.secondSource
                )
                // This binding carries no store view, unlike the one inside deviceInfo.
                val defaults = StorageBinding(storage, null)
                val clientInfo = ClientInfo(environment.applicationId, secondaryText, "2.4.0", environment.range)
                val collector = ClientCollector(defaults, clientInfo, 5)
                val readerWrapper = StoreReaderWrapper(StoreReader(localStore))
                val session = x_2(collector, environment.reporter, readerWrapper, environment.scheduler)
                DeviceClient(deviceInfo, signals, session, environment.storage, environment.secondSource)
            }

            10 -> {
                val container = this.target as Constants
                val function = this.payload as () -> Unit
                // The target must really be a TimestampRecord; the Constants cast alone does not
                // ensure that.
                val event = container as TimestampRecord
                // Drops events that come less than a second after the previous one
                if (System.currentTimeMillis() - event.timestamp >= 1000L) {
                    function.invoke()
                }
                // The timestamp is updated even when the event is dropped, so each call is
                // measured from the one before: after a run at t, calls at t + 600 and t + 1200
                // are both dropped.
                event.timestamp = System.currentTimeMillis()
                Unit
            }

            11 -> {
                val callback = this.target as ((BulletinModel) -> Unit)?
                val model = this.payload as BulletinModel
                // A null callback makes this branch a no-op.
                callback?.invoke(model)
                Unit
            }

            // Branches 12 to 19 each pass the payload model to the target callback unchanged,
            // except 18, which passes only the activity's code.
            12 -> {
                val action = this.target as (CUsedAccountModel) -> Unit
                val model = this.payload as CUsedAccountModel
                action.invoke(model)
                Unit
            }

            13 -> {
                val action = this.target as (ChatOrderModel) -> Unit
                val model = this.payload as ChatOrderModel
                action.invoke(model)
                Unit
            }

            14 -> {
                val action = this.target as (IssueModel) -> Unit
                val model = this.payload as IssueModel
                action.invoke(model)
                Unit
            }

            15 -> {
                val action = this.target as (MerchantCreditOrderModel) -> Unit
                val model = this.payload as MerchantCreditOrderModel
                action.invoke(model)
                Unit
            }

            16 -> {
                val action = this.target as (PendingOrderModel) -> Unit
                val model = this.payload as PendingOrderModel
                action.invoke(model)
                Unit
            }

            17 -> {
                val action = this.target as (UserNotifyModel) -> Unit
                val model = this.payload as UserNotifyModel
                action.invoke(model)
                Unit
            }

            18 -> {
                val action = this.target as (String) -> Unit
                val model = this.payload as UserActivityModel
                action.invoke(model.code)
                Unit
            }

            19 -> {
                val action = this.target as (RecordModel) -> Unit
                val constant = this.payload as RecordModel
                action.invoke(constant)
                Unit
            }

            20 -> {
                val uiState = this.target as State<SendImageUiState>
                val viewModel = this.payload as SendImageViewModel
                // Customer requests and other requests launch different coroutines on the view
                // model's scope; the launched job is not returned and invoke does not wait for it.
                when (uiState.value.request.isCustomer()) {
                    true -> viewModel.viewModelScope.launch(block = SendImageMessage(viewModel, null))
                    false -> viewModel.viewModelScope.launch(block = SendImageCoroutine(viewModel, null))
                }
                Unit
            }

            21 -> {
                val viewModel = this.target as FinanceViewModel
                val state = this.payload as State<FinanceUiState>
                // Replaces the error with a fresh ErrorModel and keeps every other field of the
                // current state.
                val newState = state.value.copy(error = ErrorModel())
                viewModel.updateState(newState)
                Unit
            }

            22 -> {
                val context = this.target as Context
                val viewModel = this.payload as RecordDetailViewModel
                viewModel.viewModelScope.launch(block = CopyOrderNumberCoroutine(context, viewModel, null))
                Unit
            }

            23 -> {
                val detailViewModel = this.target as RecordDetailViewModel
                val detailState = this.payload as State<RecordDetailUiState>
                val clearedState = detailState.value.copy(
                    error = ErrorModel()
                )
                // The update lambda ignores its argument, so the copy made from the snapshot
                // replaces the current value outright.
                detailViewModel.uiState.update { clearedState }
                Unit
            }

            24 -> {
                val model = this.target as RecordViewModel
                val state = this.payload as State<RecordUiState>
                model.updateState(state.value.copy(error = ErrorModel()))
                Unit
            }

            25 -> {
                val tab = this.target as HomeTabItem
                val viewModel = this.payload as MainViewModel
                val tag = tab.tag
                // Only these four tags reach setLoginState; any other tag returns from invoke at
                // once with Unit.
                val validTag = when {
                    tag == "qrcode" -> tag
                    tag == "buy" -> tag
                    tag == "sell" -> tag
                    tag == "transfer" -> tag
                    else -> return Unit
                }
                viewModel.setLoginState(validTag, true)
                Unit
            }

            26 -> {
                val host = this.target as f0_2
                val payload = this.payload as MainBottomItem
                NavigationHelper.navigate(host, 9, payload.route)
                Unit
            }

            27 -> {
                val context = this.target as Context
                val viewModel = this.payload as ProfileViewModel
                // The copy runs as a coroutine on the profile view model's scope, and invoke
                // returns before it finishes.
                viewModel.viewModelScope.launch(block = ClipboardCopyJob(context, viewModel, null))
                Unit
            }

            28 -> {
                val viewModel = this.target as EditLoginPwdViewModel
                val state = this.payload as State<EditLoginPwdUiState>
                // Unlike the other clearing branches, this keeps the existing error and copies it
                // with its first field set to false.
                val newState = state.value.copy(error = state.value.error.copy(false))
                viewModel.updateState(newState)
                Unit
            }

            else -> {
                // Every kind not matched above lands here, so an unexpected kind fails on this
                // cast.
                val viewModel = this.target as EditTradePwdViewModel
                val state = this.payload as State<EditTradePwdUiState>
                val newState = state.value.copy(error = ErrorModel())
                viewModel.updateState(newState)
                Unit
            }
        }
    }
}
