/*
 * Offers one shared ValueEncoder for a value with an errorCode and an options field. When the
 * class loads, the static block builds a descriptor for each field in turn, with a fresh
 * FieldBuilder per field, giving errorCode tag 1 and options tag 2. encode first checks the
 * value's type, then casts its second argument to DataEncoderContext, which throws
 * ClassCastException for any other type.
 */
package app.rules;

import app.nav.ComposeNodeHelper;
import androidx.compose.material3.Material3Helpers;
import androidx.fragment.app.FieldBuilder;
import encoding.DataEncoderContext;
import encoding.FieldDescriptorFactory;
import encoding.ValueEncoder;
import model.FieldDescriptorBuilder;

/**
 * Encoder for an object with the fields errorCode and options.
 */
public final class ErrorCodeEncoder implements ValueEncoder {

  public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

  static {
    FieldDescriptorBuilder descriptor = FieldDescriptorFactory.of("errorCode");
    FieldBuilder builder = new FieldBuilder(5);
    builder.tag = 1;
    descriptor = Material3Helpers.field(builder, descriptor, "options");
    builder = new FieldBuilder(5);
    builder.tag = 2;
    Material3Helpers.finishField(builder, descriptor);
  }

  @Override
  public final void encode(Object errorCode, Object dataEncoderContext) {
    ComposeNodeHelper.checkCast(errorCode);
    DataEncoderContext context = (DataEncoderContext) dataEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
