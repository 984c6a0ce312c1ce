/*
 * Immutable record of one order: its amounts, fees, times, status and type codes, wallet account,
 * chosen bank card and payment settings. Data-class equality and copy cover every property, so an
 * order is changed by copying it with new values, not by mutating it.
 */
package com.py.hquc.hiwallet.model

/**
 * Every property has a default, so OrderModel() builds an empty order with zero amounts and times,
 * empty strings and list, and a default BankCardModel; only minSubAmount is nullable, starting as
 * null.
 */
data class OrderModel(
    /**
     * 幣金額
     */
    val amount: Double = 0.0,
    /**
     * 票金額
     */
    val amountPrice: Double = 0.0,
    /**
     * 銀行id
     */
    val bankId: Int = 0,
    /**
     * 找零金額
     */
    val changeAmount: Double = 0.0,
    /**
     * 代理手續費
     */
    val brokerageFee: Double = 0.0,
    /**
     * 訂單創建時間
     */
    val createTime: Long = 0,
    /**
     * 幣種
     */
    val currencyType: Int = 0,
    /**
     * 手續費
     */
    val fee: Double = 0.0,
    /**
     * 完單時間
     */
    val finishTime: Long = 0,
    /**
     * 訂單id
     */
    val id: Int = 0,
    /**
     * 是否已分單
     */
    val isSplit: Boolean = false,
    val minSubAmount: Double? = null,
    /**
     * 最低手續費
     */
    val lowestFee: Double = 0.0,
    /**
     * 平台預凍 預提手續費
     */
    val memberFreezeAmount: Double = 0.0,
    /**
     * 會員id
     */
    val memberId: Int = 0,
    /**
     * 單號
     */
    val orderNumber: String= "",
    /**
     * 分單後剩餘金額
     */
    val remainAmount: Double = 0.0,
    /**
     * 訂單狀態
     */
    val status: Int = 0,
    /**
     * 訂單類型
     */
    val tradeType: Int = 0,
    /**
     * 錢包位址
     */
    val walletAccount: String = "",
    /**
     * 保留金額
     */
    val keepAmount: Double = 0.0,

    val selectBank: BankCardModel = BankCardModel(),
    /**
     * 其他幣換算
     */
    val fiatMoney: Double = 0.0,
    /**
     * 有效期限
     */
    val expiredTime: Long = 0L,
    /**
     * 收款方式
     * 0:沒有
     * 1:銀行
     * 2:信用卡
     * 3:Apple Pay
     * 4:Line Pay
     * 5:街口支付
     * 6:LINE Bank(webATM)
     */
    val payment: List<PaymentSettingModel> = listOf()
)
