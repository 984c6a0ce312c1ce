/*
 * Holds one merchant credit order as a flat record. Every field has a default: zero for numbers
 * and an empty string for text. So the class can be built with no arguments, and any field left
 * unset reads as zero or empty.
 */
package com.py.hquc.hiwallet.model

/**
 * Amounts are Double, and times and ids are plain numbers. Data class equality and copy cover all
 * twenty-one fields.
 */
data class MerchantCreditOrderModel(
    val amount: Double = 0.0,
    val createTime: Long = 0L,
    val currencyType: Int = 0,
    val finishTime: Long = 0L,
    val id: Int = 0,
    val merchantId: Int = 0,
    val operatorAdminId: Int = 0,
    val orderNumber: String = "",
    val payAmount: Double = 0.0,
    val fiatMoney: Double = 0.0,
    val paymentAccountName: String = "",
    val paymentBankAccount: String = "",
    val paymentBankBranch: String = "",
    val paymentBankName: String = "",
    val receiptAccountName: String = "",
    val receiptBankAccount: String = "",
    val receiptBankBranch: String = "",
    val receiptBankName: String = "",
    val rejectReason: String = "",
    val status: Int = 0,
    val walletAccount: String = ""
)
