/*
 * Stand-in for the host's access-settings exception: one message, or the codes and texts of
 * every setting that failed. getMessage(int) is the host's message catalogue for those codes.
 */
package com.hp.nis.accessmgr.common;

import java.util.HashMap;
import java.util.Map;

public class SecureAccessException extends Exception {
    private static final Map<Integer, String> MESSAGES = new HashMap<Integer, String>();

    static {
        // CATALOGUE
    }

    private final int[] m_codes;
    private final String[] m_texts;

    public SecureAccessException(String msg) {
        super(msg);
        m_codes = new int[0];
        m_texts = new String[] { msg };
    }

    public SecureAccessException(int[] codes, String[] texts) {
        super(String.join("; ", texts));
        m_codes = codes;
        m_texts = texts;
    }

    /** The catalogue text of a code. */
    public static String getMessage(int code) {
        String text = MESSAGES.get(code);
        return text == null ? "Error " + code : text;
    }

    public int[] getErrorCodes() {
        return m_codes;
    }

    public String[] getErrorTexts() {
        return m_texts;
    }

    /** Every text, one per line. */
    public String getErrorMessage() {
        return String.join("\n", m_texts);
    }
}
