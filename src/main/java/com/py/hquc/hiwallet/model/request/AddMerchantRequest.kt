/*
 * Request carrying an amount with a paying bank card and a receiving bank card.
 */
package com.py.hquc.hiwallet.model.request

import com.py.hquc.hiwallet.model.BankCardModel

data class AddMerchantRequest(
    val amount: Double = 0.0,
    val payBankCard: BankCardModel = BankCardModel(),
    val receiveBankCard: BankCardModel = BankCardModel()
)
