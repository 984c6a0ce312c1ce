/*
 * Firebase ObjectEncoder shared through the INSTANCE singleton, with protobuf field metadata set
 * up once in the static initializer. That block walks the field names supportedFormats,
 * durationMs, errorCode and allowManualInput, creating an AtProtobuf tag numbered 1 to 4 for each
 * in the same order.
 */
package app.core;

import com.google.firebase.encoders.proto.AtProtobuf;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j2_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class BarcodeScanEncoder implements ObjectEncoder {
   public static final BarcodeScanEncoder INSTANCE = new BarcodeScanEncoder();

   @Override
   public final void encode(Object object, Object object2) {
      Intrinsics.checkNotNull(object);
      ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext)object2;
      throw null;
   }

   static {
      FieldDescriptor.Builder supportedFormats = FieldDescriptor.builder("supportedFormats");
      AtProtobuf tag1 = new AtProtobuf();
      // Tag numbers follow the field order, so inserting or reordering a name shifts every later
      // field onto a different protobuf number.
      tag1.tag(1);
      FieldDescriptor.Builder durationMs = j2_2.n(tag1, supportedFormats, "durationMs");
      AtProtobuf tag2 = new AtProtobuf();
      tag2.tag(2);
      FieldDescriptor.Builder errorCode = j2_2.n(tag2, durationMs, "errorCode");
      AtProtobuf tag3 = new AtProtobuf();
      tag3.tag(3);
      FieldDescriptor.Builder allowManualInput = j2_2.n(tag3, errorCode, "allowManualInput");
      AtProtobuf tag4 = new AtProtobuf();
      tag4.tag(4);
      j2_2.q(tag4, allowManualInput);
   }
}
