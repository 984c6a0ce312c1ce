/*
 * Captures a generic type at runtime, either from a subclass's type argument or from a given Type.
 * It stores the type's canonical form, its raw class and its hash, using Gson's type helpers.
 */
package app.typeinfo;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeCapture<T> {

    public final Type type;
    public final Class rawType;
    public final int typeHash;

    public TypeCapture() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        // Direct instances, or subclasses without a type argument, have a plain Class as their
        // superclass and are rejected. For example, new TypeCapture<List<String>>(){} yields
        // List<String> with raw type List.
        if (genericSuperclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) genericSuperclass;
        Type type = parameterized.getActualTypeArguments()[0];
        Type canonical = $Gson$Types.canonicalize(type);
        this.type = canonical;
        this.rawType = $Gson$Types.getRawType(canonical);
        // The hash is cached, so hashCode stays consistent with equals, which compares the
        // canonical types.
        this.typeHash = canonical.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TypeCapture
                && $Gson$Types.equals(this.type, ((TypeCapture) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.typeHash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }

    public TypeCapture(Type type) {
        // fails fast on a null type
        type.getClass();
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = $Gson$Types.getRawType(this.type);
        this.typeHash = this.type.hashCode();
    }
}
