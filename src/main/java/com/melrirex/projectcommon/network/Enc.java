/*
 * Turns text into UTF-8 bytes and bytes to and from Base64; encode64 writes a single line with no
 * line breaks.
 */
package com.melrirex.projectcommon.network;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Text and Base64 encodings used by Sign. */
class Enc {
    static byte[] getBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    static byte[] decode64(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    static String encode64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
