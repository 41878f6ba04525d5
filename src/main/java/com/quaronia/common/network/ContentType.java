/*
 * parse splits the header on semicolons, lower-cases the first part as the mime type and scans the
 * remaining parts for a charset parameter, keeping the raw header for toString. The name is only
 * turned into a Charset inside charset(...), so an unknown name shows up as the fallback rather
 * than as a parse failure.
 */
package com.quaronia.common.network;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * A parsed Content-Type header: "type/subtype; charset=...". parse() gives null for an empty or
 * malformed value.
 */
public class ContentType {
    private final String value;
    private final String mimeType;
    private final String charsetName;

    private ContentType(String value, String mimeType, String charsetName) {
        this.value = value;
        this.mimeType = mimeType;
        this.charsetName = charsetName;
    }

    public static ContentType parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String[] parts = value.split(";");
        String mime = parts[0].trim().toLowerCase(Locale.US);
        // This rejects a value with no slash or a leading slash, such as "text" or "/html";
        // "text/" still passes.
        if (mime.isEmpty() || mime.indexOf('/') <= 0) {
            return null;
        }
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String p = parts[i].trim();
            int eq = p.indexOf('=');
            // The parameter name matches in any case, and a later charset parameter overrides an
            // earlier one; `text/html; Charset="UTF-8"` yields UTF-8 with the quotes stripped.
            if (eq > 0 && "charset".equalsIgnoreCase(p.substring(0, eq).trim())) {
                charset = p.substring(eq + 1).trim();
                if (charset.length() >= 2 && charset.startsWith("\"") && charset.endsWith("\"")) {
                    charset = charset.substring(1, charset.length() - 1);
                }
            }
        }
        return new ContentType(value, mime, charset);
    }

    public String getMimeType() {
        return mimeType;
    }

    /** The declared charset; UTF-8 when none (or an unknown one) is declared. */
    public Charset charset() {
        return charset(java.nio.charset.StandardCharsets.UTF_8);
    }

    public Charset charset(Charset defaultValue) {
        if (charsetName == null) {
            return defaultValue;
        }
        try {
            // Charset.forName throws for an illegal or unsupported name; the broad catch turns
            // both into the fallback.
            return Charset.forName(charsetName);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
