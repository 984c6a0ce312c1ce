/*
 * Holds an immutable snapshot of the add-merchant screen: an error, the typed amount text, three
 * lists, two selected bank cards each with an expand flag, a canNext flag and the request being
 * built. No instance is ever changed after construction. Instead, copy builds a new one, taking
 * each field either from an existing state or from an argument as a bit mask chooses. equals and
 * hashCode compare every field, so two snapshots with the same values count as equal, and toString
 * prints each field by name.
 */
package app.state;

import com.py.hquc.hiwallet.model.BankCardModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.request.AddMerchantRequest;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AddMerchantUiState {
    
    @NotNull
    public final ErrorModel error;
    
    @NotNull
    public final String amountText;
    
    /**
     * quickList, payMethodList and receiveList are raw Lists, so their element type is not checked
     * here, and equality and hashing use each list's own equals and hashCode.
     */
    @NotNull
    public final List quickList;
    
    @NotNull
    public final List payMethodList;
    
    @NotNull
    public final List receiveList;
    
    public final boolean selPayExpand;
    
    @NotNull
    public final BankCardModel selPayCard;
    
    public final boolean selReceiveExpand;
    
    @NotNull
    public final BankCardModel selReceiveCard;
    /**
     * Stored exactly as given; nothing in this class derives canNext from the amount or the
     * selected cards, so callers must set it again when those change.
     */
    public final boolean canNext;
    
    @NotNull
    public final AddMerchantRequest request;
    
    public AddMerchantUiState(@NotNull ErrorModel error, @NotNull String amountText,
            @NotNull List quickList, @NotNull List payMethodList,
            @NotNull List receiveList, boolean selPayExpand,
            @NotNull BankCardModel selPayCard, boolean selReceiveExpand,
            @NotNull BankCardModel selReceiveCard, boolean canNext,
            @NotNull AddMerchantRequest request) {
        super();
        this.error = error;
        this.amountText = amountText;
        this.quickList = quickList;
        this.payMethodList = payMethodList;
        this.receiveList = receiveList;
        this.selPayExpand = selPayExpand;
        this.selPayCard = selPayCard;
        this.selReceiveExpand = selReceiveExpand;
        this.selReceiveCard = selReceiveCard;
        this.canNext = canNext;
        this.request = request;
    }
    
    // A set bit in mask keeps the state's current value; a clear bit takes the argument.
    // Fields without an argument fall back to false when their bit is clear.
    @NotNull
    public static AddMerchantUiState copy(@NotNull AddMerchantUiState state, ErrorModel error, String amountText,
            List quickList, List payMethodList, List receiveList, BankCardModel selPayCard,
            BankCardModel selReceiveCard, boolean canNext, AddMerchantRequest request, int mask) {
        // Bits follow the constructor's field order: 1 error, 2 amountText, 4 quickList, 8
        // payMethodList, 0x10 receiveList, 0x20 selPayExpand, 0x40 selPayCard, 0x80
        // selReceiveExpand, 0x100 selReceiveCard, 0x200 canNext, 0x400 request; for example mask
        // 0x7FD keeps everything but amountText, which comes from the argument.
        if ((mask & 1) != 0) {
            error = state.error;
        }
        if ((mask & 2) != 0) {
            amountText = state.amountText;
        }
        if ((mask & 4) != 0) {
            quickList = state.quickList;
        }
        if ((mask & 8) != 0) {
            payMethodList = state.payMethodList;
        }
        if ((mask & 0x10) != 0) {
            receiveList = state.receiveList;
        }
        // Neither expand flag has a parameter, so copy can never set one to true: a clear bit 0x20
        // or 0x80 resets that flag to false, and mask 0 rebuilds from the arguments with both
        // flags false.
        boolean selPayExpand = (mask & 0x20) != 0 ? state.selPayExpand : false;
        if ((mask & 0x40) != 0) {
            selPayCard = state.selPayCard;
        }
        boolean selReceiveExpand = (mask & 0x80) != 0 ? state.selReceiveExpand : false;
        if ((mask & 0x100) != 0) {
            selReceiveCard = state.selReceiveCard;
        }
        if ((mask & 0x200) != 0) {
            canNext = state.canNext;
        }
        if ((mask & 0x400) != 0) {
            request = state.request;
        }
        // The source state is only read and its fields are final, so anyone still holding it keeps
        // seeing its earlier values.
        return new AddMerchantUiState(error, amountText, quickList, payMethodList, receiveList, selPayExpand, selPayCard, selReceiveExpand, selReceiveCard, canNext, request);
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) { return true; }
        if (!(other instanceof AddMerchantUiState)) { return false; }
        AddMerchantUiState that = (AddMerchantUiState) other;
        // Intrinsics.areEqual is a null-safe equals that is true when both sides are null and
        // otherwise calls equals on the first; fields are checked in declaration order and the
        // first mismatch returns false.
        if (!Intrinsics.areEqual(this.error, that.error)) { return false; }
        if (!Intrinsics.areEqual(this.amountText, that.amountText)) { return false; }
        if (!Intrinsics.areEqual(this.quickList, that.quickList)) { return false; }
        if (!Intrinsics.areEqual(this.payMethodList, that.payMethodList)) { return false; }
        if (!Intrinsics.areEqual(this.receiveList, that.receiveList)) { return false; }
        if (this.selPayExpand != that.selPayExpand) { return false; }
        if (!Intrinsics.areEqual(this.selPayCard, that.selPayCard)) { return false; }
        if (this.selReceiveExpand != that.selReceiveExpand) { return false; }
        if (!Intrinsics.areEqual(this.selReceiveCard, that.selReceiveCard)) { return false; }
        if (this.canNext != that.canNext) { return false; }
        return Intrinsics.areEqual(this.request, that.request);
    }
    
    @Override
    public int hashCode() {
        // Combines fields in the same order as equals with the 31 multiplier, so equal states hash
        // equally; booleans add 1 or 0, and a null reference field would throw here.
        int result = this.error.hashCode();
        result = 31 * result + this.amountText.hashCode();
        result = 31 * result + this.quickList.hashCode();
        result = 31 * result + this.payMethodList.hashCode();
        result = 31 * result + this.receiveList.hashCode();
        result = 31 * result + (this.selPayExpand ? 1 : 0);
        result = 31 * result + this.selPayCard.hashCode();
        result = 31 * result + (this.selReceiveExpand ? 1 : 0);
        result = 31 * result + this.selReceiveCard.hashCode();
        result = 31 * result + (this.canNext ? 1 : 0);
        return 31 * result + this.request.hashCode();
    }
    
    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AddMerchantUiState(error=");
        sb.append(this.error);
        sb.append(", amountText=");
        sb.append(this.amountText);
        sb.append(", quickList=");
        sb.append(this.quickList);
        sb.append(", payMethodList=");
        sb.append(this.payMethodList);
        sb.append(", receiveList=");
        sb.append(this.receiveList);
        // The two expand flags are labelled isSelPayExpand and isSelReceiveExpand in the output,
        // although the fields themselves have no is prefix.
        sb.append(", isSelPayExpand=");
        sb.append(this.selPayExpand);
        sb.append(", selPayCard=");
        sb.append(this.selPayCard);
        sb.append(", isSelReceiveExpand=");
        sb.append(this.selReceiveExpand);
        sb.append(", selReceiveCard=");
        sb.append(this.selReceiveCard);
        sb.append(", canNext=");
        sb.append(this.canNext);
        sb.append(", request=");
        sb.append(this.request);
        sb.append(')');
        return sb.toString();
    }
}
