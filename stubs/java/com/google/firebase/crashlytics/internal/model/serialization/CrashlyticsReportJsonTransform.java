// Stand-in for firebase-crashlytics' CrashlyticsReportJsonTransform (firebase-crashlytics is not served by
// the Maven registry here). Only what app/wallet/WalletCallbackAdapter uses: the report JSON encoder
// (a real firebase-encoders-json DataEncoder) and the JSON object parser behind its JsonParser kinds.
package com.google.firebase.crashlytics.internal.model.serialization;

import android.util.JsonReader;
import android.util.JsonToken;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CrashlyticsReportJsonTransform {
    public static final CrashlyticsReportJsonTransform TRANSFORM = new CrashlyticsReportJsonTransform();

    public static final DataEncoder CRASHLYTICS_REPORT_JSON_ENCODER =
            new JsonDataEncoderBuilder().ignoreNullValues(true).build();

    /** Reads the next JSON value: objects as maps, arrays as lists, numbers as doubles. */
    public static Object parse(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case BEGIN_OBJECT: {
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), parse(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(parse(reader));
                }
                reader.endArray();
                return list;
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER:
                return reader.nextDouble();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
