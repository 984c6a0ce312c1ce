/*
 * Holds an immutable snapshot of a multi-step real-name verification screen: personal details and
 * phone code entry, a countdown tick, the chosen certificate type with its list, three image URLs,
 * step gating flags, two error slots and dialog flags. Screens read it through the public fields
 * and a few accessors that expose alarm, verifySuccess and showPermissionSetting under other
 * names. New snapshots come from copy, whose mask picks per field between the old state and the
 * argument. equals, hashCode and toString cover the 22 constructor values in constructor order;
 * phone is left out because it always mirrors phoneNumber.
 */
package app.state;

import com.py.hquc.hiwallet.model.CertifiedTypeModel;
import com.py.hquc.hiwallet.model.ErrorModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RealVerifiedUiState {
    public final boolean canPhoneVerifyCode;
    public final boolean canSubmit;
    /**
     * Raw List with no element type, so the compiler does not check what the list holds.
     */
    public final List certifiedTypeList;
    public final boolean isLoading;
    public final boolean showDatePicker;
    public final String realName;
    public final String identityNumber;
    public final String birth;
    public final String phoneNumber;
    public final String phoneVerifyCode;
    public final String frontUrl;
    public final String backUrl;
    public final String holdingUrl;
    public final CertifiedTypeModel selectCertifiedType;
    /**
     * Stored without any range check; any int passed in is kept as is.
     */
    public final int step;
    public final long tickTime;
    public final boolean step1Next;
    public final boolean step2Next;
    public final boolean verifySuccess;
    public final ErrorModel error;
    /**
     * Kept apart from error: equals and hashCode treat the two as separate values, and
     * getFaceDetectError returns only this one.
     */
    public final ErrorModel alarm;
    public final boolean showPermissionSetting;
    // The phone number under the name the countdown timer reads.
    public final String phone;

    /**
     * Parameters come in a different order from the field declarations, and copy and its mask bits
     * follow this constructor order. Booleans, step and tickTime are not checked; every object
     * argument is, so a null one is rejected with an exception and no object field can be null.
     */
    public RealVerifiedUiState(boolean isLoading, int step, String realName, String identityNumber, String birth, String phoneNumber, String phoneVerifyCode, boolean canPhoneVerifyCode, long tickTime, boolean step1Next, List certifiedTypeList, CertifiedTypeModel selectCertifiedType, boolean step2Next, String frontUrl, String backUrl, String holdingUrl, boolean canSubmit, boolean verifySuccess, ErrorModel error, boolean showDatePicker, ErrorModel alarm, boolean showPermissionSetting) {
        Intrinsics.checkNotNullParameter(realName, "realName");
        Intrinsics.checkNotNullParameter(identityNumber, "identityNumber");
        Intrinsics.checkNotNullParameter(birth, "birth");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(phoneVerifyCode, "phoneVerifyCode");
        Intrinsics.checkNotNullParameter(certifiedTypeList, "certifiedTypeList");
        Intrinsics.checkNotNullParameter(selectCertifiedType, "selectCertifiedType");
        Intrinsics.checkNotNullParameter(frontUrl, "frontUrl");
        Intrinsics.checkNotNullParameter(backUrl, "backUrl");
        Intrinsics.checkNotNullParameter(holdingUrl, "holdingUrl");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(alarm, "alarm");
        this.isLoading = isLoading;
        this.step = step;
        this.realName = realName;
        this.identityNumber = identityNumber;
        this.birth = birth;
        this.phoneNumber = phoneNumber;
        this.phoneVerifyCode = phoneVerifyCode;
        this.canPhoneVerifyCode = canPhoneVerifyCode;
        this.tickTime = tickTime;
        this.step1Next = step1Next;
        this.certifiedTypeList = certifiedTypeList;
        this.selectCertifiedType = selectCertifiedType;
        this.step2Next = step2Next;
        this.frontUrl = frontUrl;
        this.backUrl = backUrl;
        this.holdingUrl = holdingUrl;
        this.canSubmit = canSubmit;
        this.verifySuccess = verifySuccess;
        this.error = error;
        this.showDatePicker = showDatePicker;
        this.alarm = alarm;
        this.showPermissionSetting = showPermissionSetting;
        // Set from the same argument as phoneNumber, so the two always hold the same string; every
        // copy gets a fresh mirror because it goes through this constructor.
        this.phone = phoneNumber;
    }

    // The face detection failure shown by the screen (the alarm).
    public ErrorModel getFaceDetectError() {
        // Any copy that replaces alarm changes this result; error is a separate field and is not
        // read here.
        return this.alarm;
    }

    // The phone code was sent (the screen shows the code-sent dialog).
    public boolean isCodeSent() {
        // Because this is verifySuccess itself, a copy with a new verifySuccess value is what
        // switches this answer.
        return this.verifySuccess;
    }

    /**
     * Reads the same flag as showPermissionSetting, so a copy that changes that field changes this
     * answer too.
     */
    public boolean getShowPermissionDialog() {
        return this.showPermissionSetting;
    }

    // Each bit set in mask keeps the matching field of state instead of the given argument.
    public static RealVerifiedUiState copy(RealVerifiedUiState state, boolean isLoading, int step, String realName, String identityNumber, String birth, String phoneNumber, String phoneVerifyCode, boolean canPhoneVerifyCode, long tickTime, boolean step1Next, List certifiedTypeList, CertifiedTypeModel selectCertifiedType, boolean step2Next, String frontUrl, String backUrl, String holdingUrl, boolean canSubmit, boolean verifySuccess, ErrorModel error, boolean showDatePicker, ErrorModel alarm, boolean showPermissionSetting, int mask) {
        // Bit values double from 1 for isLoading through 2097152 for showPermissionSetting, one
        // per constructor parameter in order, so 4194303 keeps all 22 fields. To change only step
        // and tickTime, clear bits 2 and 256: 4194303 minus 258 gives 4194045.
        boolean newIsLoading = (mask & 1) != 0 ? state.isLoading : isLoading;
        int newStep = (mask & 2) != 0 ? state.step : step;
        String newRealName = (mask & 4) != 0 ? state.realName : realName;
        String newIdentityNumber = (mask & 8) != 0 ? state.identityNumber : identityNumber;
        String newBirth = (mask & 16) != 0 ? state.birth : birth;
        String newPhoneNumber = (mask & 32) != 0 ? state.phoneNumber : phoneNumber;
        String newPhoneVerifyCode = (mask & 64) != 0 ? state.phoneVerifyCode : phoneVerifyCode;
        boolean newCanPhoneVerifyCode = (mask & 128) != 0 ? state.canPhoneVerifyCode : canPhoneVerifyCode;
        long newTickTime = (mask & 256) != 0 ? state.tickTime : tickTime;
        boolean newStep1Next = (mask & 512) != 0 ? state.step1Next : step1Next;
        // When bit 1024 is set the old list is carried over by reference; no new list is built
        // here.
        List newCertifiedTypeList = (mask & 1024) != 0 ? state.certifiedTypeList : certifiedTypeList;
        CertifiedTypeModel newSelectCertifiedType = (mask & 2048) != 0 ? state.selectCertifiedType : selectCertifiedType;
        boolean newStep2Next = (mask & 4096) != 0 ? state.step2Next : step2Next;
        String newFrontUrl = (mask & 8192) != 0 ? state.frontUrl : frontUrl;
        String newBackUrl = (mask & 16384) != 0 ? state.backUrl : backUrl;
        String newHoldingUrl = (mask & 32768) != 0 ? state.holdingUrl : holdingUrl;
        boolean newCanSubmit = (mask & 65536) != 0 ? state.canSubmit : canSubmit;
        boolean newVerifySuccess = (mask & 131072) != 0 ? state.verifySuccess : verifySuccess;
        ErrorModel newError = (mask & 262144) != 0 ? state.error : error;
        boolean newShowDatePicker = (mask & 524288) != 0 ? state.showDatePicker : showDatePicker;
        ErrorModel newAlarm = (mask & 1048576) != 0 ? state.alarm : alarm;
        boolean newShowPermissionSetting = (mask & 2097152) != 0 ? state.showPermissionSetting : showPermissionSetting;
        // When no mask bit is set nothing above reads state, so this call is what still makes a
        // null state fail.
        state.getClass();
        // These checks match the constructor's, so a null object argument whose bit is clear fails
        // here before construction.
        Intrinsics.checkNotNullParameter(newRealName, "realName");
        Intrinsics.checkNotNullParameter(newIdentityNumber, "identityNumber");
        Intrinsics.checkNotNullParameter(newBirth, "birth");
        Intrinsics.checkNotNullParameter(newPhoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(newPhoneVerifyCode, "phoneVerifyCode");
        Intrinsics.checkNotNullParameter(newCertifiedTypeList, "certifiedTypeList");
        Intrinsics.checkNotNullParameter(newSelectCertifiedType, "selectCertifiedType");
        Intrinsics.checkNotNullParameter(newFrontUrl, "frontUrl");
        Intrinsics.checkNotNullParameter(newBackUrl, "backUrl");
        Intrinsics.checkNotNullParameter(newHoldingUrl, "holdingUrl");
        Intrinsics.checkNotNullParameter(newError, "error");
        Intrinsics.checkNotNullParameter(newAlarm, "alarm");
        return new RealVerifiedUiState(newIsLoading, newStep, newRealName, newIdentityNumber, newBirth, newPhoneNumber, newPhoneVerifyCode, newCanPhoneVerifyCode, newTickTime, newStep1Next, newCertifiedTypeList, newSelectCertifiedType, newStep2Next, newFrontUrl, newBackUrl, newHoldingUrl, newCanSubmit, newVerifySuccess, newError, newShowDatePicker, newAlarm, newShowPermissionSetting);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RealVerifiedUiState) {
                RealVerifiedUiState other = (RealVerifiedUiState) obj;
                // Strings, the list and both error models go through Intrinsics.areEqual, which
                // calls equals, so certifiedTypeList is compared by content and two states holding
                // equal but distinct lists are equal. phone is not compared; it cannot differ when
                // phoneNumber matches.
                if (!(this.isLoading == other.isLoading && this.step == other.step && Intrinsics.areEqual(this.realName, other.realName) && Intrinsics.areEqual(this.identityNumber, other.identityNumber) && Intrinsics.areEqual(this.birth, other.birth) && Intrinsics.areEqual(this.phoneNumber, other.phoneNumber) && Intrinsics.areEqual(this.phoneVerifyCode, other.phoneVerifyCode) && this.canPhoneVerifyCode == other.canPhoneVerifyCode && this.tickTime == other.tickTime && this.step1Next == other.step1Next && Intrinsics.areEqual(this.certifiedTypeList, other.certifiedTypeList) && Intrinsics.areEqual(this.selectCertifiedType, other.selectCertifiedType) && this.step2Next == other.step2Next && Intrinsics.areEqual(this.frontUrl, other.frontUrl) && Intrinsics.areEqual(this.backUrl, other.backUrl) && Intrinsics.areEqual(this.holdingUrl, other.holdingUrl) && this.canSubmit == other.canSubmit && this.verifySuccess == other.verifySuccess && Intrinsics.areEqual(this.error, other.error) && this.showDatePicker == other.showDatePicker && Intrinsics.areEqual(this.alarm, other.alarm) && this.showPermissionSetting == other.showPermissionSetting)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in constructor order with factor 31, matching the fields equals
        // compares, so equal states give equal hashes.
        int result = (this.isLoading ? 1 : 0) * 31;
        result = androidx.compose.foundation.b_2.a(this.step, result, 31);
        result = androidx.compose.foundation.b_2.e(this.realName, result, 31);
        result = androidx.compose.foundation.b_2.e(this.identityNumber, result, 31);
        result = androidx.compose.foundation.b_2.e(this.birth, result, 31);
        result = androidx.compose.foundation.b_2.e(this.phoneNumber, result, 31);
        result = androidx.compose.foundation.b_2.e(this.phoneVerifyCode, result, 31);
        result = (result + (this.canPhoneVerifyCode ? 1 : 0)) * 31;
        result = androidx.compose.material3.b_2.h(this.tickTime, result, 31);
        result = (result + (this.step1Next ? 1 : 0)) * 31;
        result = androidx.compose.material3.b_2.j(this.certifiedTypeList, result, 31);
        // selectCertifiedType is hashed directly because the constructor guarantees it is
        // non-null.
        result = (this.selectCertifiedType.hashCode() + result) * 31;
        result = (result + (this.step2Next ? 1 : 0)) * 31;
        result = androidx.compose.foundation.b_2.e(this.frontUrl, result, 31);
        result = androidx.compose.foundation.b_2.e(this.backUrl, result, 31);
        result = androidx.compose.foundation.b_2.e(this.holdingUrl, result, 31);
        result = (result + (this.canSubmit ? 1 : 0)) * 31;
        result = (result + (this.verifySuccess ? 1 : 0)) * 31;
        result = m6.a_2.f(this.error, result, 31);
        result = (result + (this.showDatePicker ? 1 : 0)) * 31;
        result = m6.a_2.f(this.alarm, result, 31);
        // The last flag is added without a further multiply by 31.
        return result + (this.showPermissionSetting ? 1 : 0);
    }

    @Override
    public String toString() {
        // Builds the text in constructor order with every stored value printed as is; phone is
        // omitted since it repeats phoneNumber.
        StringBuilder sb = new StringBuilder("RealVerifiedUiState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", step=");
        sb.append(this.step);
        sb.append(", realName=");
        sb.append(this.realName);
        sb.append(", identityNumber=");
        sb.append(this.identityNumber);
        sb.append(", birth=");
        sb.append(this.birth);
        sb.append(", phoneNumber=");
        sb.append(this.phoneNumber);
        sb.append(", phoneVerifyCode=");
        sb.append(this.phoneVerifyCode);
        sb.append(", canPhoneVerifyCode=");
        sb.append(this.canPhoneVerifyCode);
        sb.append(", tickTime=");
        sb.append(this.tickTime);
        sb.append(", step1Next=");
        sb.append(this.step1Next);
        sb.append(", certifiedTypeList=");
        sb.append(this.certifiedTypeList);
        sb.append(", selectCertifiedType=");
        sb.append(this.selectCertifiedType);
        sb.append(", step2Next=");
        sb.append(this.step2Next);
        sb.append(", frontUrl=");
        sb.append(this.frontUrl);
        sb.append(", backUrl=");
        sb.append(this.backUrl);
        sb.append(", holdingUrl=");
        sb.append(this.holdingUrl);
        sb.append(", canSubmit=");
        sb.append(this.canSubmit);
        sb.append(", verifySuccess=");
        sb.append(this.verifySuccess);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", showDatePicker=");
        sb.append(this.showDatePicker);
        sb.append(", alarm=");
        sb.append(this.alarm);
        sb.append(", showPermissionSetting=");
        return a.g_2.q(sb, this.showPermissionSetting, ')');
    }
}
