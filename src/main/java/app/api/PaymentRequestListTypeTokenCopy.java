package app.api;

import com.py.hquc.hiwallet.model.request.PaymentRequest;

import java.util.List;

// captures List<PaymentRequest> as a runtime generic type
public final class PaymentRequestListTypeTokenCopy extends z6.a_2<List<? extends PaymentRequest>> {
}
