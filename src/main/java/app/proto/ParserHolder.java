/*
 * Pairs a generated protobuf message with its type's parser, taken from the message at
 * construction.
 */
package app.proto;

import stream.MessageMarshaller;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

public final class ParserHolder implements MessageMarshaller {


    public final MessageLite message;
    public final Parser parser;
    public static final ThreadLocal THREAD_LOCAL = new ThreadLocal();

    public ParserHolder(GeneratedMessageLite generatedMessageLite) {
        this.message = generatedMessageLite;
        // getParserForType returns the parser for messages of this type.
        this.parser = generatedMessageLite.getParserForType();
    }
}
