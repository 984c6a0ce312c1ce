/*
 * Firebase ObjectEncoder reached through INSTANCE, whose static block sets up protobuf metadata
 * for three fields: logEventKey with tag 1, eventCount with tag 2 and inferenceDurationStats with
 * tag 3. Each AtProtobuf is built right after the builder of the field it belongs to.
 */
package app.core;

import com.google.firebase.encoders.proto.AtProtobuf;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j2_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class InferenceEventEncoder implements ObjectEncoder {
   public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

   @Override
   public final void encode(Object object, Object object2) {
      Intrinsics.checkNotNull(object);
      ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext)object2;
      throw null;
   }

   static {
      FieldDescriptor.Builder logEventKey = FieldDescriptor.builder("logEventKey");
      AtProtobuf tag1 = new AtProtobuf();
      // The tag numbers must stay in step with the name order; swapping two names changes the
      // numbers written for them.
      tag1.tag(1);
      FieldDescriptor.Builder eventCount = j2_2.n(tag1, logEventKey, "eventCount");
      AtProtobuf tag2 = new AtProtobuf();
      tag2.tag(2);
      FieldDescriptor.Builder inferenceDurationStats = j2_2.n(tag2, eventCount, "inferenceDurationStats");
      AtProtobuf tag3 = new AtProtobuf();
      tag3.tag(3);
      j2_2.q(tag3, inferenceDurationStats);
   }
}
