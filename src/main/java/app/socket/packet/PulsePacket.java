/*
 * Heartbeat frame made of a header alone. It builds the same 20-byte little-endian layout as
 * Packet, but with the length field fixed at 20 and protocol format 3, because no body follows.
 */
package app.socket.packet;

import app.socket.PulseMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PulsePacket implements PulseMessage {
    protected static final int HEADER_SIG = 0x2E706B67;
    public static final int HEADER_LENGTH = 20;

    private final short mMsgID;

    public PulsePacket(short mMsgID) {
        this.mMsgID = mMsgID;
    }

    @Override
    public byte[] parse() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(HEADER_LENGTH);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // Copies the header into a buffer of the same size, so the result is exactly the 20 header
        // bytes.
        byteBuffer.put(generateHeader());
        return byteBuffer.array();
    }

    private byte[] generateHeader(){
        ByteBuffer byteBuffer = ByteBuffer.allocate(HEADER_LENGTH);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putInt(HEADER_SIG);
        // With no body, the total length equals the header length, and SessionStateManager's
        // decoder then reads a body length of 0.
        byteBuffer.putInt(HEADER_LENGTH);
        byteBuffer.putShort(mMsgID);
        byteBuffer.putShort((short) 3);
        byteBuffer.putLong(0);
        return byteBuffer.array();
    }
}
