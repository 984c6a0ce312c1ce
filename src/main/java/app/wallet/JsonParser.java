package app.wallet;

import android.util.JsonReader;

import java.io.IOException;

/**
 * An interface implemented by a parser that reads JSON data into an object.
 */
public interface JsonParser {

    /**
     * Parses JSON data from the reader into an object.
     *
     * @param reader A JsonReader object reading from the JSON body.
     * @return The deserialized object.
     * @throws IOException A read/write IOException occurred during parsing.
     */
    Object parse(JsonReader reader) throws IOException;
}
