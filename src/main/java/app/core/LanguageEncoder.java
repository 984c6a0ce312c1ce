/*
 * Firebase ObjectEncoder reached through INSTANCE; the static block sets up protobuf metadata for
 * language with tag 1 and errorCode with tag 2.
 */
package app.core;

import com.google.firebase.encoders.proto.AtProtobuf;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j2_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class LanguageEncoder implements ObjectEncoder {
   public static final LanguageEncoder INSTANCE = new LanguageEncoder();

   @Override
   public final void encode(Object object, Object object2) {
      // A null value fails here with NullPointerException before the context is cast, so callers
      // must pass a non-null object.
      Intrinsics.checkNotNull(object);
      ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext)object2;
      throw null;
   }

   static {
      FieldDescriptor.Builder language = FieldDescriptor.builder("language");
      AtProtobuf tag1 = new AtProtobuf();
      tag1.tag(1);
      FieldDescriptor.Builder errorCode = j2_2.n(tag1, language, "errorCode");
      AtProtobuf tag2 = new AtProtobuf();
      tag2.tag(2);
      j2_2.q(tag2, errorCode);
   }
}
