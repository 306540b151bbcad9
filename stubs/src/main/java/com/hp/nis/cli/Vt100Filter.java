/* Stand-in for the platform's filter that strips VT100 control sequences from CLI output. */
package com.hp.nis.cli;

import java.util.regex.Pattern;

public class Vt100Filter {
    /** CSI sequences (ESC [ ... final), character set choices (ESC ( B) and two-byte ESC codes. */
    private static final Pattern SEQUENCE = Pattern.compile("\u001B(\\[[0-?]*[ -/]*[@-~]|[()][0-9A-Za-z]|[@-Z\\\\-_=>78])");

    public String filter(String text) {
        return SEQUENCE.matcher(text).replaceAll("");
    }
}
