/*
 * Firebase ObjectEncoder reached through INSTANCE; its static block sets up protobuf metadata for
 * modelType, isDownloaded and modelName, giving each the next AtProtobuf tag, 1, 2 and 3, in that
 * order.
 */
package app.core;

import com.google.firebase.encoders.proto.AtProtobuf;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j2_2;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class ModelInfoEncoder implements ObjectEncoder {
   public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

   @Override
   public final void encode(Object object, Object object2) {
      // The value is checked for null first, and the second argument must be an
      // ObjectEncoderContext or the cast throws ClassCastException.
      Intrinsics.checkNotNull(object);
      ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext)object2;
      throw null;
   }

   static {
      FieldDescriptor.Builder modelType = FieldDescriptor.builder("modelType");
      AtProtobuf tag1 = new AtProtobuf();
      tag1.tag(1);
      FieldDescriptor.Builder isDownloaded = j2_2.n(tag1, modelType, "isDownloaded");
      AtProtobuf tag2 = new AtProtobuf();
      tag2.tag(2);
      FieldDescriptor.Builder modelName = j2_2.n(tag2, isDownloaded, "modelName");
      AtProtobuf tag3 = new AtProtobuf();
      tag3.tag(3);
      j2_2.q(tag3, modelName);
   }
}
