/*
 * Routes one-shot UI events from a flow to Android side effects: toasts, navigation, saved-state
 * writes, a settings intent and a prompt. Each instance is fixed at construction to one of two
 * modes, and the mode decides how the two untyped fields are cast. In mode 0, launcherOrState is a
 * PermissionRequester and activityOrViewModel is an androidx.fragment.app.t_2. In mode 1, they are
 * a compose State holding SafetyUiState and a SafetyViewModel. emit passes every value to
 * handleEffect, which switches on mode and then on the event type. Events a mode does not
 * recognise are dropped without effect.
 */
package app.ui.member;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.compose.runtime.State;

import java.util.Arrays;

import app.event.AddMerchantSuccessEvent;
import app.event.BiometricPromptEvent;
import app.event.CardTypeChangedEvent;
import app.event.CopyEvent;
import app.event.ErrorEvent;
import app.event.LoginSuccessEvent;
import app.event.ToastEvent2;
import app.event.UiEvent;
import app.flow.FlowCollector;
import app.lang.UnitValue;
import app.nav.PermissionRequester;
import app.prompt.Binder;
import app.runtime.Continuation;
import app.runtime.Intrinsics;
import app.state.SafetyUiState;
import com.google.gson.Gson;
import com.py.hquc.hiwallet.model.MainSavedModel;
import com.py.hquc.hiwallet.viewmodel.SafetyViewModel;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;
import com.qiyi.hiwallet.R;

public final class UiEffectCollector implements FlowCollector {
    // 0 when built with a launcher and an activity, 1 when built with a state and a SafetyViewModel
    public final int mode;
    public final Context context;

    /**
     * Its real type depends on mode. Using it under the wrong mode fails with a ClassCastException
     * at the cast in handleEffect.
     */
    public final Object launcherOrState;

    public final androidx.navigation.f0_2 navController;

    public final SavedStateViewModel savedStateViewModel;

    /**
     * Interpreted by mode in the same way as launcherOrState. The constructors keep the two fields
     * paired consistently.
     */
    public final Object activityOrViewModel;

    public UiEffectCollector(Context context, State state, androidx.navigation.f0_2 navController, SavedStateViewModel savedStateViewModel, SafetyViewModel safetyViewModel) {
        this.mode = 1;
        this.context = context;
        this.launcherOrState = state;
        this.navController = navController;
        this.savedStateViewModel = savedStateViewModel;
        this.activityOrViewModel = safetyViewModel;
    }

    /**
     * Every branch returns Unit and never suspends, so the continuation is unused.
     */
    public final Object handleEffect(final UiEvent uiEvent, Continuation continuation) {
        UnitValue unit = UnitValue.INSTANCE;
        int mode = this.mode;
        final Object activityOrViewModel = this.activityOrViewModel;
        final SavedStateViewModel savedStateViewModel = this.savedStateViewModel;
        final Object launcherOrState = this.launcherOrState;
        androidx.navigation.f0_2 navController = this.navController;
        Context context = this.context;
        switch (mode) {
            case 0:
                // A copy event shows a long toast with a fixed message. The event's contents are
                // not read.
                if (uiEvent instanceof CopyEvent) {
                    ((CopyEvent) uiEvent).getClass();
                    Toast.makeText(context, context.getString(R.string.already_copy), 1).show();
                } else {
                    // On login success, it saves a MainSavedModel(true) as JSON under "main" for
                    // the next screen, then calls n with the "main" route and
                    // AddBankCardArgs.MAIN_OPTIONS.
                    if (Intrinsics.areEqual(uiEvent, LoginSuccessEvent.INSTANCE)) {
                        String json = new Gson().toJson(new MainSavedModel(true));
                        Intrinsics.checkNotNull(json);
                        savedStateViewModel.saveValue("main", json);
                        navController.n("main", AddBankCardArgs.MAIN_OPTIONS);
                    } else if (uiEvent instanceof ErrorEvent) {
                        String string = context.getString(R.string.error_1019);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        // The error code is formatted into the error_1019 template. For example,
                        // code 7 fills the template's placeholder with 7 before a short toast is
                        // shown.
                        Object[] formatArgs = {new Integer(((ErrorEvent) uiEvent).code)};
                        String format = String.format(string, Arrays.copyOf(formatArgs, formatArgs.length));
                        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                        Toast.makeText(context, format, 0).show();
                    } else if (uiEvent instanceof AddMerchantSuccessEvent) {
                        ((AddMerchantSuccessEvent) uiEvent).getClass();
                        // On API levels below 30 the event does nothing. From 30 on, a
                        // security-settings intent is launched through the PermissionRequester.
                        if (Build.VERSION.SDK_INT >= 30) {
                            Intent intent = new Intent("android.settings.SECURITY_SETTINGS");
                            PermissionRequester permissionRequester = (PermissionRequester) launcherOrState;
                            permissionRequester.launch(intent);
                        }
                    } else if (uiEvent instanceof BiometricPromptEvent) {
                        // A prompt is built from the activity and the event's listener, then shown
                        // with the event's payload.
                        new Binder((androidx.fragment.app.t_2) activityOrViewModel, ((BiometricPromptEvent) uiEvent).listener).show(((BiometricPromptEvent) uiEvent).payload);
                    }
                    return unit;
                }
                return unit;
            default:
                // Mode 1 shows the toast message directly, with no resource lookup.
                if (uiEvent instanceof ToastEvent2) {
                    Toast.makeText(context, ((ToastEvent2) uiEvent).message, 0).show();
                } else if (uiEvent instanceof CardTypeChangedEvent) {
                    String route = ((CardTypeChangedEvent) uiEvent).route;
                    // For "real_verify", an authentication status of 0 goes to "real_verified".
                    // Any other status saves the current user as JSON under "real_verify_review",
                    // where RealVerifiedReviewLoader reads it back, and then goes to that screen.
                    if (Intrinsics.areEqual(route, "real_verify")) {
                        if (((SafetyUiState) ((State) launcherOrState).getValue()).userInfo.getAuthenticationStatus() == 0) {
                            navController.n("real_verified", new NavigateOptionsBuilder(navController, 4));
                        } else {
                            String json = new Gson().toJson(((SafetyUiState) ((State) launcherOrState).getValue()).userInfo);
                            Intrinsics.checkNotNull(json);
                            savedStateViewModel.saveValue("real_verify_review", json);
                            navController.n("real_verify_review", new NavigateOptionsBuilder(navController, 5));
                        }
                    } else if (Intrinsics.areEqual(route, "phone")) {
                        // For "phone", status 2 opens "phone_manager/" followed by the phone, so a
                        // phone of 123 gives "phone_manager/123". Any other status leaves
                        // navigation alone and updates the safety state through copy with mask 111
                        // instead.
                        if (((SafetyUiState) ((State) launcherOrState).getValue()).userInfo.getAuthenticationStatus() == 2) {
                            String phone = ((SafetyUiState) ((State) launcherOrState).getValue()).userInfo.getPhone();
                            Intrinsics.checkNotNullParameter(phone, "data");
                            navController.n("phone_manager/".concat(phone), new NavigateOptionsBuilder(navController, 6));
                        } else {
                            ((SafetyViewModel) activityOrViewModel).updateState(SafetyUiState.copy((SafetyUiState) ((State) launcherOrState).getValue(), null, null, false, true, false, false, 111));
                        }
                    }
                }
                return unit;
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.mode) {
            case 0:
                handleEffect((UiEvent) value, continuation);
                break;
            default:
                handleEffect((UiEvent) value, continuation);
                break;
        }

        return unit;
    }

    /**
     * Mode-0 constructor. It pairs the permission launcher with launcherOrState and the activity
     * with activityOrViewModel, matching the casts used in case 0.
     */
    public UiEffectCollector(Context context, SavedStateViewModel savedStateViewModel, androidx.navigation.f0_2 navController, PermissionRequester permissionRequester, androidx.fragment.app.t_2 activity) {
        this.mode = 0;

        this.context = context;
        this.savedStateViewModel = savedStateViewModel;
        this.navController = navController;
        this.launcherOrState = permissionRequester;
        this.activityOrViewModel = activity;
    }

}
