/*
 * Holds one sub-order as an immutable value: its amounts and fees, bank and wallet details,
 * numeric status and type codes, timestamps and payment settings. Every property has a default, so
 * an instance can be built with no arguments.
 */
package com.py.hquc.hiwallet.model

/**
 * As a data class, equality, hashCode and copy compare or copy every property, including the
 * payment list.
 */
data class SubOrderModel(
    val amount: Double = 0.0,//交易数量
    val accountName: String = "",//银行户名
    val amountPrice: Double = 0.0,//币种金额
    val bankAccount: String = "",//银行账号
    val bankBranch: String = "",// 开户支行
    val bankName: String = "",// 银行名称
    val changeAmount: Double = 0.0,//修改金额
    val memberId: Int = 0,// 用户id
    val nickname: String = "",//用户昵称
    val createTime: Long = 0,// 订单创建时间
    val currencyType: Int = 0,// 币种类型
    val fee: Double = 0.0,// 手续费率
    val feeAmount: Double = 0.0,// 手续费
    val fiatMoney: Double = 0.0,// 法币金额
    val finishTime: Long = 0,// 订单完成时间
    val orderNumber: String = "",// 订单编号
    val status: Int = 0,// 订单状态
    val subOrderId: Int = 0,// 订单id
    val walletAccount: String = "",// 钱包地址
    val tradeType: Int = 0,// 交易类型
    val expiredTime: Long = 0,//订单倒计时
    val payment: List<PaymentSettingModel> = listOf(),// 支付方式列表
)
