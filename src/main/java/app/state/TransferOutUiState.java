package app.state;

import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.PlatformModel;
import com.py.hquc.hiwallet.model.TransferModel;
import com.py.hquc.hiwallet.model.TransferOutRequest;

import java.util.List;

import androidx.compose.foundation.LayoutPolicies;
import androidx.compose.material3.Material3Helpers;
import layout.LayoutHelpers;
import runtime.Intrinsics;

public final class TransferOutUiState {

    public final boolean isLoading;
    public final int type;

    public final List currencyList;
    public final int currencyType;
    public final String tradeAccount;
    public final String amountText;
    public final String feeText;
    public final boolean canNext;
    public final boolean tradeSuccess;
    public final TransferOutRequest transferOutRequest;
    public final TransferModel transferModel;
    public final PlatformModel platformDto;
    public final String totalAmountText;
    public final ErrorModel error;
    public final String qrcode;
    public final boolean showPermissionSetting;
    public final ErrorModel alarm;

    public TransferOutUiState(boolean isLoading, int type, List currencyList, int currencyType, String tradeAccount, String amountText, String feeText, boolean canNext, boolean tradeSuccess, TransferOutRequest transferOutRequest, TransferModel transferModel, PlatformModel platformDto, String totalAmountText, ErrorModel error, String qrcode, boolean showPermissionSetting, ErrorModel alarm) {
        Intrinsics.checkNotNullParameter(currencyList, "currencyList");
        Intrinsics.checkNotNullParameter(tradeAccount, "tradeAccount");
        Intrinsics.checkNotNullParameter(amountText, "amountText");
        Intrinsics.checkNotNullParameter(feeText, "feeText");
        Intrinsics.checkNotNullParameter(transferOutRequest, "transferOutRequest");
        Intrinsics.checkNotNullParameter(transferModel, "transferModel");
        Intrinsics.checkNotNullParameter(totalAmountText, "totalAmountText");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(qrcode, "qrcode");
        Intrinsics.checkNotNullParameter(alarm, "alarm");
        this.isLoading = isLoading;
        this.type = type;
        this.currencyList = currencyList;
        this.currencyType = currencyType;
        this.tradeAccount = tradeAccount;
        this.amountText = amountText;
        this.feeText = feeText;
        this.canNext = canNext;
        this.tradeSuccess = tradeSuccess;
        this.transferOutRequest = transferOutRequest;
        this.transferModel = transferModel;
        this.platformDto = platformDto;
        this.totalAmountText = totalAmountText;
        this.error = error;
        this.qrcode = qrcode;
        this.showPermissionSetting = showPermissionSetting;
        this.alarm = alarm;
    }

    // Each set bit in mask keeps the source's value for that field; tradeSuccess otherwise resets to false.
    public static TransferOutUiState copy(TransferOutUiState source, boolean isLoading, int type, List currencyList, int currencyType, String tradeAccount, String amountText, String feeText, boolean canNext, TransferOutRequest transferOutRequest, TransferModel transferModel, PlatformModel platformDto, String totalAmountText, ErrorModel error, String qrcode, boolean showPermissionSetting, ErrorModel alarm, int mask) {
        boolean newIsLoading = (mask & 1) != 0 ? source.isLoading : isLoading;
        int newType = (mask & 2) != 0 ? source.type : type;
        List newCurrencyList = (mask & 4) != 0 ? source.currencyList : currencyList;
        int newCurrencyType = (mask & 8) != 0 ? source.currencyType : currencyType;
        String newTradeAccount = (mask & 16) != 0 ? source.tradeAccount : tradeAccount;
        String newAmountText = (mask & 32) != 0 ? source.amountText : amountText;
        String newFeeText = (mask & 64) != 0 ? source.feeText : feeText;
        boolean newCanNext = (mask & 128) != 0 ? source.canNext : canNext;
        boolean newTradeSuccess = (mask & 256) != 0 ? source.tradeSuccess : false;
        TransferOutRequest newTransferOutRequest = (mask & 512) != 0 ? source.transferOutRequest : transferOutRequest;
        TransferModel newTransferModel = (mask & 1024) != 0 ? source.transferModel : transferModel;
        PlatformModel newPlatformDto = (mask & 2048) != 0 ? source.platformDto : platformDto;
        String newTotalAmountText = (mask & 4096) != 0 ? source.totalAmountText : totalAmountText;
        ErrorModel newError = (mask & 8192) != 0 ? source.error : error;
        String newQrcode = (mask & 16384) != 0 ? source.qrcode : qrcode;
        boolean newShowPermissionSetting = (32768 & mask) != 0 ? source.showPermissionSetting : showPermissionSetting;
        ErrorModel newAlarm = (mask & 65536) != 0 ? source.alarm : alarm;
        source.getClass();
        Intrinsics.checkNotNullParameter(newCurrencyList, "currencyList");
        Intrinsics.checkNotNullParameter(newTradeAccount, "tradeAccount");
        Intrinsics.checkNotNullParameter(newAmountText, "amountText");
        Intrinsics.checkNotNullParameter(newFeeText, "feeText");
        Intrinsics.checkNotNullParameter(newTransferOutRequest, "transferOutRequest");
        Intrinsics.checkNotNullParameter(newTransferModel, "transferModel");
        Intrinsics.checkNotNullParameter(newTotalAmountText, "totalAmountText");
        Intrinsics.checkNotNullParameter(newError, "error");
        Intrinsics.checkNotNullParameter(newQrcode, "qrcode");
        Intrinsics.checkNotNullParameter(newAlarm, "alarm");
        return new TransferOutUiState(newIsLoading, newType, newCurrencyList, newCurrencyType, newTradeAccount, newAmountText, newFeeText, newCanNext, newTradeSuccess, newTransferOutRequest, newTransferModel, newPlatformDto, newTotalAmountText, newError, newQrcode, newShowPermissionSetting, newAlarm);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferOutUiState)) {
            return false;
        }
        TransferOutUiState transferOutUiState = (TransferOutUiState) obj;
        if (this.isLoading != transferOutUiState.isLoading) {
            return false;
        }
        if (this.type != transferOutUiState.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyList, transferOutUiState.currencyList)) {
            return false;
        }
        if (this.currencyType != transferOutUiState.currencyType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tradeAccount, transferOutUiState.tradeAccount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amountText, transferOutUiState.amountText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feeText, transferOutUiState.feeText)) {
            return false;
        }
        if (this.canNext != transferOutUiState.canNext) {
            return false;
        }
        if (this.tradeSuccess != transferOutUiState.tradeSuccess) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transferOutRequest, transferOutUiState.transferOutRequest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transferModel, transferOutUiState.transferModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.platformDto, transferOutUiState.platformDto)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalAmountText, transferOutUiState.totalAmountText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, transferOutUiState.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qrcode, transferOutUiState.qrcode)) {
            return false;
        }
        if (this.showPermissionSetting != transferOutUiState.showPermissionSetting) {
            return false;
        }
        return Intrinsics.areEqual(this.alarm, transferOutUiState.alarm);
    }

    @Override
    public final int hashCode() {
        int result = (this.isLoading ? 1 : 0) * 31;
        result = LayoutPolicies.hashInt(this.type, result, 31);
        result = Material3Helpers.hashList(this.currencyList, result, 31);
        result = LayoutPolicies.hashInt(this.currencyType, result, 31);
        result = LayoutPolicies.hashString(this.tradeAccount, result, 31);
        result = LayoutPolicies.hashString(this.amountText, result, 31);
        result = LayoutPolicies.hashString(this.feeText, result, 31);
        result = (result + (this.canNext ? 1 : 0)) * 31;
        result = (result + (this.tradeSuccess ? 1 : 0)) * 31;
        result = (this.transferOutRequest.hashCode() + result) * 31;
        result = (this.transferModel.hashCode() + result) * 31;
        result = (result + (this.platformDto == null ? 0 : this.platformDto.hashCode())) * 31;
        result = LayoutPolicies.hashString(this.totalAmountText, result, 31);
        result = LayoutHelpers.hashError(this.error, result, 31);
        result = LayoutPolicies.hashString(this.qrcode, result, 31);
        result = (result + (this.showPermissionSetting ? 1 : 0)) * 31;
        return this.alarm.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "TransferOutUiState(isLoading=" + this.isLoading + ", type=" + this.type + ", currencyList=" + this.currencyList + ", currencyType=" + this.currencyType + ", tradeAccount=" + this.tradeAccount + ", amountText=" + this.amountText + ", feeText=" + this.feeText + ", canNext=" + this.canNext + ", tradeSuccess=" + this.tradeSuccess + ", transferOutRequest=" + this.transferOutRequest + ", transferModel=" + this.transferModel + ", platformDto=" + this.platformDto + ", totalAmountText=" + this.totalAmountText + ", error=" + this.error + ", qrcode=" + this.qrcode + ", showPermissionSetting=" + this.showPermissionSetting + ", alarm=" + this.alarm + ")";
    }
}
