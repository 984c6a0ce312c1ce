package contract

import androidx.activity.result.contract.ActivityResultContracts

/** Starts an activity for its result: the library's StartActivityForResult under the name the screens use. */
typealias ActivityForResultContract = ActivityResultContracts.StartActivityForResult
