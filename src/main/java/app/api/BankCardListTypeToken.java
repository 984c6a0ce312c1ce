package app.api;

import com.py.hquc.hiwallet.model.BankCardModel;

import java.util.List;

// captures List<BankCardModel> as a runtime generic type
public final class BankCardListTypeToken extends z6.a_2<List<? extends BankCardModel>> {
}
