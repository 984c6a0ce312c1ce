/*
 * Offers one shared ValueEncoder for a value with an eventType and an errorCode field. When the
 * class loads, the static block chains one descriptor per field, giving eventType tag 1 and
 * errorCode tag 2, each from a new FieldBuilder. encode checks the value's type, then casts its
 * second argument to DataEncoderContext, so a context of another type throws ClassCastException.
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
 * Encoder for an object with the fields eventType and errorCode.
 */
public final class EventTypeEncoder implements ValueEncoder {

  public static final EventTypeEncoder INSTANCE = new EventTypeEncoder();

  static {
    FieldDescriptorBuilder descriptor = FieldDescriptorFactory.of("eventType");
    FieldBuilder builder = new FieldBuilder(5);
    builder.tag = 1;
    descriptor = Material3Helpers.field(builder, descriptor, "errorCode");
    builder = new FieldBuilder(5);
    builder.tag = 2;
    Material3Helpers.finishField(builder, descriptor);
  }

  @Override
  public final void encode(Object eventType, Object dataEncoderContext) {
    ComposeNodeHelper.checkCast(eventType);
    DataEncoderContext context = (DataEncoderContext) dataEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
