/*
 * Frames a string as a 20-byte header followed by its bytes in the platform default charset, with
 * protocol format 3.
 */
package app.socket.packet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public class TextPacket extends Packet{
    private final String mContent;
    public TextPacket(short msgID, String content) {
        this.mMsgID = msgID;
        this.mContent = content;
        this.mProtocolFormat = 3;
    }

    @Override
    protected int contentLength() {
        // Null and empty content both count as 0 bytes, which gives a header length field of 20.
        if (mContent == null || mContent.length() == 0) {
            return 0;
        }else {
            // Must use the same charset as parse, and counts bytes rather than chars: "abc" gives
            // 3 bytes and a length field of 23, while a character that encodes to several bytes
            // adds several.
            byte[] bytes = mContent.getBytes(Charset.defaultCharset());
            return bytes.length;
        }
    }

    @Override
    public byte[] parse() {
        byte[] bytes;
        if (mContent == null || mContent.length() == 0){
            bytes = new byte[0];
        }else {
            bytes = mContent.getBytes(Charset.defaultCharset());
        }
        // Sized for header plus body, so the buffer is exactly full and array() returns the whole
        // frame.
        ByteBuffer byteBuffer = ByteBuffer.allocate(HEADER_LENGTH + bytes.length);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(generateHeader());
        byteBuffer.put(bytes);
        return byteBuffer.array();
    }

}
