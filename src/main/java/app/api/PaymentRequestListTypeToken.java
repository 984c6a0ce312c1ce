package app.api;

import com.py.hquc.hiwallet.model.request.PaymentRequest;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// captures List<PaymentRequest> as a runtime generic type
public final class PaymentRequestListTypeToken extends TypeToken<List<? extends PaymentRequest>> {
}
