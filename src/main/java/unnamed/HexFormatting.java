package unnamed;

/** Writes bytes as hex digits into a char buffer; each method returns the next write position. */
public final class HexFormatting {
    public static final int[] lowerDigits = "0123456789abcdef".chars().toArray();
    public static final int[] upperDigits = "0123456789ABCDEF".chars().toArray();

    /** The length of the text, which must fit an array. */
    public static int checkedLength(long length) {
        if (length > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("The resulting string length is too big: " + length);
        }
        return (int) length;
    }

    /** Two digits for bytes[index], high half first. */
    public static int formatByte(byte[] bytes, int index, int[] digits, char[] chars, int position) {
        chars[position] = (char) digits[(bytes[index] >> 4) & 0xF];
        chars[position + 1] = (char) digits[bytes[index] & 0xF];
        return position + 2;
    }

    public static int appendString(String text, char[] chars, int position) {
        text.getChars(0, text.length(), chars, position);
        return position + text.length();
    }
}
