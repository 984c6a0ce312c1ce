package app.api;

import java.util.List;

// captures List<String> as a runtime generic type
public final class StringListTypeTokenCopy extends z6.a_2<List<? extends String>> {
}
