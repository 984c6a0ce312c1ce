package app.core;

import androidx.fragment.app.k_2;

import app.nav.ComposeNodeHelper;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j2_2;
import descriptors.FieldDescriptor;
import encoders.DataEncoderContext;
import encoders.FieldDescriptorFactory;
import encoders.ObjectEncoder;

public final class BarcodeScanEncoder implements ObjectEncoder {
   public static final BarcodeScanEncoder INSTANCE = new BarcodeScanEncoder();

   @Override
   public final void encode(Object object, Object object2) {
      ComposeNodeHelper.checkNotNull(object);
      DataEncoderContext dataEncoderContext = (DataEncoderContext)object2;
      throw null;
   }

   static {
      FieldDescriptor supportedFormats = FieldDescriptorFactory.of("supportedFormats");
      k_2 tag1 = new k_2(6);
      tag1.a = 1;
      FieldDescriptor durationMs = j2_2.n(tag1, supportedFormats, "durationMs");
      k_2 tag2 = new k_2(6);
      tag2.a = 2;
      FieldDescriptor errorCode = j2_2.n(tag2, durationMs, "errorCode");
      k_2 tag3 = new k_2(6);
      tag3.a = 3;
      FieldDescriptor allowManualInput = j2_2.n(tag3, errorCode, "allowManualInput");
      k_2 tag4 = new k_2(6);
      tag4.a = 4;
      j2_2.q(tag4, allowManualInput);
   }
}
