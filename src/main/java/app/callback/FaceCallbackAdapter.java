/*
 * Adapts one Kotlin Function1 to two interfaces. As a Function it forwards input unchanged, and as
 * the face-service callback it passes each outcome on as a Boolean.
 */
package app.callback;

import com.baidu.idl.face.api.manager.FaceServiceCallbck;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class FaceCallbackAdapter
        implements Function<Object, Object>, FaceServiceCallbck {
    public final Function1<Object, Object> callback;

    public FaceCallbackAdapter(Function1<Object, Object> callback) {
        this.callback = callback;
    }

    @Override
    public Object apply(Object input) {
        return callback.invoke(input);
    }

    @Override
    public void onCallback(int code, Map params) {

        // The code argument is ignored. A null map or a missing resultJson gives false; otherwise
        // the entry's string form is parsed as a JSON object, and its success member decides the
        // result.
        Boolean success =
                (params == null || params.get("resultJson") == null)
                        ? Boolean.FALSE
                        : JsonParser.parseString(String.valueOf(params.get("resultJson")))
                        .getAsJsonObject().get("success").getAsBoolean();

        callback.invoke(success);
    }

    @Override
    public void onCancel() {
        callback.invoke(Boolean.FALSE);
    }
}
