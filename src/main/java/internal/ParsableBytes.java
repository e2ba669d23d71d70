/*
 * Holds an array and a cursor; every read takes bytes at the cursor, moves it on and joins them
 * big-endian, and reading at or past the array's end throws ArrayIndexOutOfBoundsException.
 */
package internal;

/**
 * Reads a byte array big-endian from a position up to a limit.
 */
public class ParsableBytes {
    private final byte[] data;
    private int position;

    public ParsableBytes(byte[] data) {
        this.data = data;
    }

    public int bytesLeft() {
        return data.length - position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int limit() {
        return data.length;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // Java evaluates the left read first, so bytes 0x01, 0x02 give 0x0102 = 258.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    public int readInt() {
        return readUnsignedShort() << 16 | readUnsignedShort();
    }
}
