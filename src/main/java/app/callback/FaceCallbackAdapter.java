package app.callback;

import app.rules.AccountMaskKt;

import app.tasks.TaskFunction;

import app.tasks.TaskInput;

import com.baidu.idl.face.api.manager.FaceServiceCallbck;

import java.util.Map;

import uifunc.ValueCallback2;

public final class FaceCallbackAdapter
        implements TaskFunction, FaceServiceCallbck {
    public final ValueCallback2 callback;

    public FaceCallbackAdapter(ValueCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public Object apply(TaskInput input) {
        return callback.invoke(input);
    }

    @Override
    public void onCallback(int code, Map params) {

        Boolean success =
                (params == null)
                        ? Boolean.FALSE
                        : AccountMaskKt.parseJson(String.valueOf(params.get("resultJson")))
                        .asJsonObject().get("success").getAsBoolean();

        callback.invoke(success);
    }

    @Override
    public void onCancel() {
        callback.invoke(Boolean.FALSE);
    }
}
