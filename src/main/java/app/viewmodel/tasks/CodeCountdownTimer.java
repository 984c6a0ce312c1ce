/*
 * Runs a one-minute countdown for verification-code screens and writes it into the owning view
 * model's state. The index picks the screen: 0 to 5 map to six view model types and any other
 * value maps to the register screen. The viewModel must be of the matching type, or the cast
 * throws ClassCastException. onTick writes the whole seconds left on every tick. onFinish writes 0
 * seconds, but on the phone and email screens it does so only when the entered value is non-empty
 * and matches the Android pattern. Every write goes through a compareAndSet retry loop.
 */
package app.viewmodel.tasks;

import android.os.CountDownTimer;
import android.util.Patterns;

import androidx.lifecycle.ViewModel;

import app.state.AccountLockedUiState;
import app.state.EditPhoneUiState;
import app.state.ForgetPasswordUiState;
import app.state.ForgetTradePwdUiState;
import app.state.OriginalPhoneUiState;
import app.state.RealVerifiedUiState;
import app.state.RegisterUiState;
import com.py.hquc.hiwallet.viewmodel.AccountLockedViewModel;
import com.py.hquc.hiwallet.viewmodel.EditPhoneViewModel;
import com.py.hquc.hiwallet.viewmodel.ForgetPasswordViewModel;
import com.py.hquc.hiwallet.viewmodel.ForgetTradePwdViewModel;
import com.py.hquc.hiwallet.viewmodel.OriginalPhoneViewModel;
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel;
import com.py.hquc.hiwallet.viewmodel.RegisterViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import util.StringUtils;

/**
 * Holds one view model and one screen index, fixed at construction; start and cancel come from
 * CountDownTimer.
 */
public final class CodeCountdownTimer extends CountDownTimer {
    /**
     * Read on every callback; values 0 to 5 each select a case, and anything else, negatives
     * included, takes the default branch.
     */
    public final int index;
    /**
     * Stored as the base ViewModel type and cast inside each case, so it has to match the index.
     */
    public final ViewModel viewModel;

    // index selects the screen whose view model owns this countdown.
    public CodeCountdownTimer(ViewModel viewModel, int index) {
        // 60000 ms in total with a 1000 ms interval gives roughly sixty onTick calls before
        // onFinish.
        super(60000L, 1000L);
        this.index = index;
        this.viewModel = viewModel;
    }

    /**
     * Writes a final state with 0 seconds, passing true where onTick passes false. Cases 0 and 4
     * always write. The other cases first check the phone or email held in state, and if that
     * check fails they leave the state as the last tick left it, for example still showing 1
     * second.
     */
    @Override
    public final void onFinish() {
        int index = this.index;
        ViewModel viewModel = this.viewModel;
        switch (index) {
            case 0: {
                MutableStateFlow stateFlow = ((AccountLockedViewModel) viewModel).uiState;
                Object it;
                // Retry loop: read, copy, compareAndSet, and repeat if another writer got in
                // between.
                while (true) {
                    it = stateFlow.getValue();
                    if (stateFlow.compareAndSet(it, AccountLockedUiState.copy((AccountLockedUiState) it, false, null, true, 0L, null, false, false, false, null, 507))) {
                        break;
                    }
                }
                return;
            }
            case 1: {
                EditPhoneViewModel editPhoneViewModel = (EditPhoneViewModel) viewModel;
                // The phone comes from request.getPhone() in the state flow, and the write goes
                // through uiState. An empty phone short-circuits before the Patterns.PHONE matcher
                // runs.
                if (!StringUtils.isEmpty(((EditPhoneUiState) editPhoneViewModel.state.getValue()).request.getPhone())
                        && Patterns.PHONE.matcher(((EditPhoneUiState) editPhoneViewModel.state.getValue()).request.getPhone()).matches()) {
                    MutableStateFlow stateFlow;
                    Object it;
                    while (true) {
                        // The flow and its value are re-read on every attempt.
                        stateFlow = editPhoneViewModel.uiState;
                        it = stateFlow.getValue();
                        if (stateFlow.compareAndSet(it, EditPhoneUiState.copy$default((EditPhoneUiState) it, null, false, true, 0L, false, false, null, 247))) {
                            break;
                        }
                    }
                }
                return;
            }
            case 2: {
                ForgetPasswordViewModel forgetPasswordViewModel = (ForgetPasswordViewModel) viewModel;
                // The email must be non-empty and match Patterns.EMAIL_ADDRESS; otherwise nothing
                // is written.
                if (!StringUtils.isEmpty(((ForgetPasswordUiState) forgetPasswordViewModel.state.getValue()).email)
                        && Patterns.EMAIL_ADDRESS.matcher(((ForgetPasswordUiState) forgetPasswordViewModel.state.getValue()).email).matches()) {
                    MutableStateFlow stateFlow;
                    Object it;
                    while (true) {
                        stateFlow = forgetPasswordViewModel.uiState;
                        it = stateFlow.getValue();
                        if (stateFlow.compareAndSet(it, ForgetPasswordUiState.copy((ForgetPasswordUiState) it, false, null, null, null, null, false, 0L, true, false, false, null, false, 15871))) {
                            break;
                        }
                    }
                }
                return;
            }
            case 3: {
                ForgetTradePwdViewModel forgetTradePwdViewModel = (ForgetTradePwdViewModel) viewModel;
                // The same email rule as case 2, applied to the trade-password screen's state.
                if (!StringUtils.isEmpty(((ForgetTradePwdUiState) forgetTradePwdViewModel.state.getValue()).email)
                        && Patterns.EMAIL_ADDRESS.matcher(((ForgetTradePwdUiState) forgetTradePwdViewModel.state.getValue()).email).matches()) {
                    MutableStateFlow stateFlow;
                    Object it;
                    while (true) {
                        stateFlow = forgetTradePwdViewModel.uiState;
                        it = stateFlow.getValue();
                        if (stateFlow.compareAndSet(it, ForgetTradePwdUiState.copy$default((ForgetTradePwdUiState) it, false, null, null, null, null, false, 0L, true, false, false, null, 1919))) {
                            break;
                        }
                    }
                }
                return;
            }
            case 4: {
                // No input check here, so the final state is always written for this screen.
                MutableStateFlow stateFlow = ((OriginalPhoneViewModel) viewModel).uiState;
                Object it;
                while (true) {
                    it = stateFlow.getValue();
                    if (stateFlow.compareAndSet(it, OriginalPhoneUiState.copy((OriginalPhoneUiState) it, null, null, true, 0L, false, false, 119))) {
                        break;
                    }
                }
                return;
            }
            case 5: {
                RealVerifiedViewModel realVerifiedViewModel = (RealVerifiedViewModel) viewModel;
                // The phone is read from getStateFlow(), and the write goes to uiState.
                if (!StringUtils.isEmpty(((RealVerifiedUiState) realVerifiedViewModel.getStateFlow().getValue()).phone)
                        && Patterns.PHONE.matcher(((RealVerifiedUiState) realVerifiedViewModel.getStateFlow().getValue()).phone).matches()) {
                    MutableStateFlow stateFlow;
                    Object it;
                    while (true) {
                        stateFlow = realVerifiedViewModel.uiState;
                        it = stateFlow.getValue();
                        if (stateFlow.compareAndSet(it, RealVerifiedUiState.copy((RealVerifiedUiState) it, false, 0, null, null, null, null, null, true, 0L, false, null, null, false, null, null, null, false, false, null, false, null, false, 4193919))) {
                            break;
                        }
                    }
                }
                return;
            }
            default: {
                // Covers index 6 and every value not matched above, so any unexpected index lands
                // on the register screen.
                RegisterViewModel registerViewModel = (RegisterViewModel) viewModel;
                // The email is read from stateFlow, and the write goes to the state field.
                if (!StringUtils.isEmpty(((RegisterUiState) registerViewModel.stateFlow.getValue()).email)
                        && Patterns.EMAIL_ADDRESS.matcher(((RegisterUiState) registerViewModel.stateFlow.getValue()).email).matches()) {
                    MutableStateFlow stateFlow;
                    Object it;
                    while (true) {
                        stateFlow = registerViewModel.state;
                        it = stateFlow.getValue();
                        if (stateFlow.compareAndSet(it, RegisterUiState.copy((RegisterUiState) it, false, null, null, null, null, null, null, null, true, false, false, 0L, null, false, 32511))) {
                            break;
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Posts millisUntilFinished / 1000, which rounds down: 59400 ms gives 59, and a last tick
     * under 1000 ms gives 0. Unlike onFinish, no case checks the phone or email, so every tick
     * writes.
     */
    @Override
    public final void onTick(long millisUntilFinished) {
        int index = this.index;
        ViewModel viewModel = this.viewModel;
        switch (index) {
            case 0: {
                MutableStateFlow stateFlow = ((AccountLockedViewModel) viewModel).uiState;
                Object it;
                while (true) {
                    it = stateFlow.getValue();
                    // Passes false where onFinish passes true, together with the live seconds
                    // value.
                    if (stateFlow.compareAndSet(it, AccountLockedUiState.copy((AccountLockedUiState) it, false, null, false, millisUntilFinished / 1000, null, false, false, false, null, 503))) {
                        break;
                    }
                }
                return;
            }
            case 1: {
                MutableStateFlow stateFlow = ((EditPhoneViewModel) viewModel).uiState;
                Object it;
                while (true) {
                    it = stateFlow.getValue();
                    if (stateFlow.compareAndSet(it, EditPhoneUiState.copy$default((EditPhoneUiState) it, null, false, false, millisUntilFinished / 1000, false, false, null, 239))) {
                        break;
                    }
                }
                return;
            }
            case 2: {
                MutableStateFlow stateFlow = ((ForgetPasswordViewModel) viewModel).uiState;
                Object it;
                while (true) {
                    it = stateFlow.getValue();
                    if (stateFlow.compareAndSet(it, ForgetPasswordUiState.copy((ForgetPasswordUiState) it, false, null, null, null, null, false, millisUntilFinished / 1000, false, false, false, null, false, 16127))) {
                        break;
                    }
                }
                return;
            }
            case 3: {
                MutableStateFlow stateFlow = ((ForgetTradePwdViewModel) viewModel).uiState;
                Object it;
                while (true) {
                    it = stateFlow.getValue();
                    if (stateFlow.compareAndSet(it, ForgetTradePwdUiState.copy$default((ForgetTradePwdUiState) it, false, null, null, null, null, false, millisUntilFinished / 1000, false, false, false, null, 1983))) {
                        break;
                    }
                }
                return;
            }
            case 4: {
                MutableStateFlow stateFlow = ((OriginalPhoneViewModel) viewModel).uiState;
                Object it;
                while (true) {
                    it = stateFlow.getValue();
                    if (stateFlow.compareAndSet(it, OriginalPhoneUiState.copy((OriginalPhoneUiState) it, null, null, false, millisUntilFinished / 1000, false, false, 111))) {
                        break;
                    }
                }
                return;
            }
            case 5: {
                MutableStateFlow stateFlow = ((RealVerifiedViewModel) viewModel).uiState;
                Object it;
                while (true) {
                    it = stateFlow.getValue();
                    if (stateFlow.compareAndSet(it, RealVerifiedUiState.copy((RealVerifiedUiState) it, false, 0, null, null, null, null, null, false, millisUntilFinished / 1000, false, null, null, false, null, null, null, false, false, null, false, null, false, 4194047))) {
                        break;
                    }
                }
                return;
            }
            default: {
                // The default branch writes through RegisterViewModel's state field, the same flow
                // that onFinish uses.
                MutableStateFlow stateFlow = ((RegisterViewModel) viewModel).state;
                Object it;
                while (true) {
                    it = stateFlow.getValue();
                    if (stateFlow.compareAndSet(it, RegisterUiState.copy((RegisterUiState) it, false, null, null, null, null, null, null, null, false, false, false, millisUntilFinished / 1000, null, false, 30719))) {
                        break;
                    }
                }
                return;
            }
        }
    }
}
