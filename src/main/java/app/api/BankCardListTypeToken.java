package app.api;

import com.py.hquc.hiwallet.model.BankCardModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// captures List<BankCardModel> as a runtime generic type
public final class BankCardListTypeToken extends TypeToken<List<? extends BankCardModel>> {
}
