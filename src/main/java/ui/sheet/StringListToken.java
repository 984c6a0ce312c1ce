package ui.sheet;

import app.typeinfo.TypeCapture;

import java.util.List;

// Captures the generic list type so Gson can deserialize the saved string list.
public final class StringListToken extends TypeCapture<List<? extends String>> {
}
