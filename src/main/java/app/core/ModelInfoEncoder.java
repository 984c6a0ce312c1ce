package app.core;

import androidx.fragment.app.k_2;

import app.nav.ComposeNodeHelper;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j2_2;
import descriptors.FieldDescriptor;
import encoders.DataEncoderContext;
import encoders.FieldDescriptorFactory;
import encoders.ObjectEncoder;

public final class ModelInfoEncoder implements ObjectEncoder {
   public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

   @Override
   public final void encode(Object object, Object object2) {
      ComposeNodeHelper.checkNotNull(object);
      DataEncoderContext dataEncoderContext = (DataEncoderContext)object2;
      throw null;
   }

   static {
      FieldDescriptor modelType = FieldDescriptorFactory.of("modelType");
      k_2 tag1 = new k_2(6);
      tag1.a = 1;
      FieldDescriptor isDownloaded = j2_2.n(tag1, modelType, "isDownloaded");
      k_2 tag2 = new k_2(6);
      tag2.a = 2;
      FieldDescriptor modelName = j2_2.n(tag2, isDownloaded, "modelName");
      k_2 tag3 = new k_2(6);
      tag3.a = 3;
      j2_2.q(tag3, modelName);
   }
}
