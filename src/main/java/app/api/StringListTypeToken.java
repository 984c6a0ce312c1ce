package app.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// captures List<String> as a runtime generic type
public final class StringListTypeToken extends TypeToken<List<? extends String>> {
}
