/*
 * Rewrites &-codes such as &A or &l into §a or §l; any other & text and null pass through
 * unchanged.
 */
package joni.wildrtp.gui.libs;

import java.util.regex.Pattern;

public class ColorTranslator {

    private static final Pattern CODE = Pattern.compile("&([0-9a-fk-orA-FK-OR])");

    public static String translateColor(String text) {
        return text == null ? null : CODE.matcher(text).replaceAll(code -> "§" + code.group(1).toLowerCase());
    }
}
