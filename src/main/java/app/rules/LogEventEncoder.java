/*
 * Offers one shared ValueEncoder for a value with the fields logEventKey, eventCount and
 * inferenceDurationStats. When the class loads, the static block builds their descriptors in that
 * order, each with a new FieldBuilder, tagging them 1, 2 and 3. The final field goes through
 * finishField rather than field. encode checks the value's type, then casts its second argument to
 * DataEncoderContext, so a context of another type throws ClassCastException.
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
 * Encoder for an object with the fields logEventKey, eventCount and inferenceDurationStats.
 */
public final class LogEventEncoder implements ValueEncoder {

  public static final LogEventEncoder INSTANCE = new LogEventEncoder();

  static {
    FieldDescriptorBuilder descriptor = FieldDescriptorFactory.of("logEventKey");
    FieldBuilder builder = new FieldBuilder(5);
    builder.tag = 1;
    descriptor = Material3Helpers.field(builder, descriptor, "eventCount");
    builder = new FieldBuilder(5);
    builder.tag = 2;
    descriptor = Material3Helpers.field(builder, descriptor, "inferenceDurationStats");
    builder = new FieldBuilder(5);
    builder.tag = 3;
    Material3Helpers.finishField(builder, descriptor);
  }

  @Override
  public final void encode(Object logEvent, Object dataEncoderContext) {
    ComposeNodeHelper.checkCast(logEvent);
    DataEncoderContext context = (DataEncoderContext) dataEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
