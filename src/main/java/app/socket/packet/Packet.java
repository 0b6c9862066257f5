/*
 * Base for framed outgoing messages. generateHeader writes the 20-byte little-endian header:
 * signature, total length, message ID, format, then 8 zero bytes.
 */
package app.socket.packet;

import app.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class Packet implements SocketMessage {
    public static final int HEADER_LENGTH = 20;
    protected static final int HEADER_SIG = 0x2E706B67;

    protected short mMsgID;
    protected short mProtocolFormat;

    protected abstract int contentLength();

    public abstract byte[] parse();

    protected byte[] generateHeader(){
        ByteBuffer byteBuffer = ByteBuffer.allocate(HEADER_LENGTH);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putInt(HEADER_SIG);
        // The total includes the header, so contentLength must equal the body bytes that parse
        // appends, or the receiver's frame decoder will cut the body at the wrong place.
        byteBuffer.putInt(HEADER_LENGTH + contentLength());
        byteBuffer.putShort(mMsgID);
        byteBuffer.putShort(mProtocolFormat);
        byteBuffer.putLong(0);
        return byteBuffer.array();
    }
}
