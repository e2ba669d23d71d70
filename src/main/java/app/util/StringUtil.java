/*
 * Appends three strings to a given builder and returns its whole contents.
 */
package app.util;

public final class StringUtil {
    public static String appendThree(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }
}
