package app.core;

import androidx.fragment.app.k_2;

import app.nav.ComposeNodeHelper;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j2_2;
import descriptors.FieldDescriptor;
import encoders.DataEncoderContext;
import encoders.FieldDescriptorFactory;
import encoders.ObjectEncoder;

public final class DetectorOptionsEncoder implements ObjectEncoder {
   public static final DetectorOptionsEncoder INSTANCE = new DetectorOptionsEncoder();

   @Override
   public final void encode(Object object, Object object2) {
      ComposeNodeHelper.checkNotNull(object);
      DataEncoderContext dataEncoderContext = (DataEncoderContext)object2;
      throw null;
   }

   static {
      FieldDescriptor detectorOptions = FieldDescriptorFactory.of("detectorOptions");
      k_2 tag1 = new k_2(6);
      tag1.a = 1;
      FieldDescriptor errorCode = j2_2.n(tag1, detectorOptions, "errorCode");
      k_2 tag2 = new k_2(6);
      tag2.a = 2;
      j2_2.q(tag2, errorCode);
   }
}
