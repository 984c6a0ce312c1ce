package ui.sheet;

import app.typeinfo.TypeCapture;
import com.py.hquc.hiwallet.model.UserActivityModel;

import java.util.List;

// Captures the generic list type so Gson can deserialize the saved activity list.
public final class UserActivityListToken extends TypeCapture<List<? extends UserActivityModel>> {
}
