/*
 * Offers one shared ValueEncoder for a value with three fields. When the class loads, the static
 * block walks the fields in order, building each descriptor from the previous one through
 * Material3Helpers and giving each a new FieldBuilder with tag 1, 2 and 3 respectively. The last
 * field is closed with finishField instead of field. encode checks the value's type and casts its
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

/** Encoder for an object with the fields inferenceCommonLogEvent, imageInfo and recognizerOptions. */
public final class InferenceLogEventEncoder implements ValueEncoder {

  public static final InferenceLogEventEncoder INSTANCE = new InferenceLogEventEncoder();

  static {
    FieldDescriptorBuilder descriptor = FieldDescriptorFactory.of("inferenceCommonLogEvent");
    FieldBuilder builder = new FieldBuilder(5);
    builder.tag = 1;
    descriptor = Material3Helpers.field(builder, descriptor, "imageInfo");
    builder = new FieldBuilder(5);
    builder.tag = 2;
    descriptor = Material3Helpers.field(builder, descriptor, "recognizerOptions");
    builder = new FieldBuilder(5);
    builder.tag = 3;
    Material3Helpers.finishField(builder, descriptor);
  }

  @Override
  public final void encode(Object inferenceLogEvent, Object dataEncoderContext) {
    ComposeNodeHelper.checkCast(inferenceLogEvent);
    DataEncoderContext context = (DataEncoderContext) dataEncoderContext;
    // Always fails with a NullPointerException.
    throw null;
  }
}
