/*
 * Exposes a protobuf message as an InputStream and serialises it only when it is first read. Until
 * then message holds the message and available reports its serialized size. After the first read
 * message is null, and bytes come from byteStream or the stream is at its end. A bulk read whose
 * buffer fits the whole message writes directly into the caller's array without an intermediate
 * copy.
 */
package app.proto;

import stream.DrainableSource;
import stream.SizedSource;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MessageStream extends InputStream implements SizedSource, DrainableSource {
    public MessageLite message;
    public final Parser parser;
    public ByteArrayInputStream byteStream;

    public MessageStream(MessageLite messageLite, Parser parser) {
        this.message = messageLite;
        this.parser = parser;
    }

    @Override // java.io.InputStream
    public final int available() {
        MessageLite messageLite = this.message;
        // Before any read this is the full serialized size, computed without serialising;
        // afterwards it is whatever byteStream has left, or 0 once both fields are null.
        if (messageLite != null) {
            return messageLite.getSerializedSize();
        }
        ByteArrayInputStream byteArrayInputStream = this.byteStream;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.available();
        }
        return 0;
    }

    @Override // java.io.InputStream
    public final int read() {
        MessageLite messageLite = this.message;
        if (messageLite != null) {
            // The single-byte read converts the message to a byte array once and reads every later
            // byte from that array.
            this.byteStream = new ByteArrayInputStream(messageLite.toByteArray());
            this.message = null;
        }
        ByteArrayInputStream byteArrayInputStream = this.byteStream;
        return byteArrayInputStream != null ? byteArrayInputStream.read() : -1;
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        MessageLite messageLite = this.message;
        if (messageLite != null) {
            int serializedSize = messageLite.getSerializedSize();
            // An empty message ends the stream at once with -1 instead of returning 0 bytes.
            if (serializedSize == 0) {
                this.message = null;
                this.byteStream = null;
                return -1;
            }
            // When the buffer fits the whole message, for example size 40 with i2 64, the message
            // is written into bArr from offset i and 40 is returned, and checkNoSpaceLeft confirms
            // that exactly 40 bytes were written. Both fields are then null, so the next read
            // returns -1.
            if (i2 >= serializedSize) {
                CodedOutputStream codedOutputStreamNewInstance = CodedOutputStream.newInstance(bArr, i, serializedSize);
                this.message.writeTo(codedOutputStreamNewInstance);
                codedOutputStreamNewInstance.flush();
                codedOutputStreamNewInstance.checkNoSpaceLeft();
                this.message = null;
                this.byteStream = null;
                return serializedSize;
            }
            // A buffer that is too small falls back to a byte array, so the message can be read
            // across several calls.
            this.byteStream = new ByteArrayInputStream(this.message.toByteArray());
            this.message = null;
        }
        ByteArrayInputStream byteArrayInputStream = this.byteStream;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.read(bArr, i, i2);
        }
        return -1;
    }
}
