package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * R8-merged static helper of the ML Kit logging encoders (app/core/*Encoder): finishes a field descriptor
 * with its @Protobuf tag.
 */
public final class j2_2 {
    private j2_2() {
    }

    /** Finishes {@code field} with {@code tag} and starts the descriptor of the next field, {@code next}. */
    public static FieldDescriptor.Builder n(AtProtobuf tag, FieldDescriptor.Builder field, String next) {
        q(tag, field);
        return FieldDescriptor.builder(next);
    }

    /** Finishes {@code field} with {@code tag}. */
    public static FieldDescriptor q(AtProtobuf tag, FieldDescriptor.Builder field) {
        return field.withProperty(tag.build()).build();
    }
}
