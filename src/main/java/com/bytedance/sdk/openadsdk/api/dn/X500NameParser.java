/*
 * Looks up attribute values in the RFC 2253 string form of an X500Principal, using a hand-written
 * scanner driven by a shared cursor. findValue resets the cursor and token fields and copies the
 * name into a char array. It then alternates nextKeyword with one value reader, chosen by the
 * value's first character: a quote, '#', a separator or anything else. The value readers resolve
 * escapes by writing decoded characters back into the same array behind the cursor, so findValue
 * rebuilds the array on every call. Calls on one instance share this state and must not overlap.
 * Malformed input throws IllegalStateException; a name with no matching keyword gives null.
 */
package com.bytedance.sdk.openadsdk.api.dn;

import app.util.StringUtils;

import javax.security.auth.x500.X500Principal;

/**
 * Reads attribute values from the distinguished name of a certificate principal.
 */

public final class X500NameParser {
    /**
     * RFC 2253 text of the principal; fixed for the instance and scanned again from the start by
     * each findValue call.
     */
    private final String dn;
    private final int dnLength;
    /**
     * Index of the next unread char in chars; each reader advances it past everything it consumed.
     */
    private int cursor;
    /**
     * Bounds of the current token as [tokenStart, tokenEnd); while a value is read, tokenEnd is
     * also the write position for decoded chars.
     */
    private int tokenStart;
    private int tokenEnd;
    /**
     * Output position where the latest run of spaces began, so a trailing run can be cut off.
     */
    private int lastSpaceIndex;
    /**
     * Working copy of dn that the value readers overwrite in place; findValue fills it before any
     * reader runs.
     */
    private char[] chars;
    public X500NameParser(X500Principal principal) {
        // RFC2253 is used to ensure we get attributes in the reverse
        // order of the underlying DER encoding.
        this.dn = principal.getName("RFC2253");
        this.dnLength = dn.length();
    }
    /**
     * Reads the attribute type up to '=' and leaves the cursor on the first non-space char of the
     * value; returns null only when nothing but spaces remains. For " oid.1.2 = x" it skips the
     * leading space, takes "oid.1.2", passes the spaces and '=', and returns "1.2".
     */
    private String nextKeyword() {


        while ((cursor < dnLength) && (chars[cursor] == ' ')) {
            cursor++;
        }
        if (cursor == dnLength) {
            return null;
        }

        tokenStart = cursor;
        // The first char is consumed before the scan, so a keyword always has at least one char.
        cursor++;
        while ((cursor < dnLength) && (chars[cursor] != '=') && (chars[cursor] != ' ')) {
            cursor++;
        }
        // A keyword that reaches the end with no '=' after it is malformed.
        if (cursor >= dnLength) {
            throw new IllegalStateException(StringUtils.newBuilder("Unexpected end of DN: ").append(dn).toString());
        }
        tokenEnd = cursor;
        // Spaces are allowed between the keyword and '='; any other char after them is an error.
        if (chars[cursor] == ' ') {
            while ((cursor < dnLength) && (chars[cursor] != '=')
                    && (chars[cursor] == ' ')) {
                cursor++;
            }
            if (chars[cursor] != '=' || cursor == dnLength) {
                throw new IllegalStateException(StringUtils.newBuilder("Unexpected end of DN: ").append(dn).toString());
            }
        }
        // Step over '=' and the spaces after it, so the value reader starts on the value's first
        // char.
        cursor++;
        while ((cursor < dnLength) && (chars[cursor] == ' ')) {
            cursor++;
        }

        // strip an "OID." prefix
        if ((tokenEnd - tokenStart > 4)
                && (chars[tokenStart + 3] == '.')
                && (chars[tokenStart] == 'O' || chars[tokenStart] == 'o')
                && (chars[tokenStart + 1] == 'I' || chars[tokenStart + 1] == 'i')
                && (chars[tokenStart + 2] == 'D' || chars[tokenStart + 2] == 'd')) {
            // The length test needs more than four chars, so a bare "OID." keyword is kept as it
            // is.
            tokenStart += 4;
        }


        return new String(chars, tokenStart, tokenEnd - tokenStart);
    }
    /**
     * Entered with the cursor on the opening quote; copies chars up to the closing quote and
     * resolves backslash escapes. An escape consumes several input chars but writes one, so
     * tokenEnd never overtakes the cursor and writing in place never overwrites unread input.
     */
    private String readQuotedValue() {

        cursor++;
        tokenStart = cursor;
        tokenEnd = cursor;

        for (;;) {
            // A value with no closing quote is an error.
            if (cursor == dnLength) {
                throw new IllegalStateException(StringUtils.newBuilder("Unexpected end of DN: ").append(dn).toString());
            }
            if (chars[cursor] == '"') {
                break;
            } else if (chars[cursor] == '\\') {
                chars[tokenEnd] = readEscapedChar();
            } else {
                chars[tokenEnd] = chars[cursor];
            }
            cursor++;
            tokenEnd++;
        }

        // Skip the closing quote and any spaces after it, so findValue sees the separator next.
        cursor++;
        while ((cursor < dnLength) && (chars[cursor] == ' ')) {
            cursor++;
        }


        return new String(chars, tokenStart, tokenEnd - tokenStart);
    }
    /**
     * Handles a value that starts with '#'. The token runs from '#' to a separator or a space,
     * upper-case hex letters are lowered in place, and the returned string keeps the '#'. Each
     * pair after '#' goes through hexPairToByte, which throws on a non-hex digit. For "#0402ab"
     * hexLen is 7, odd and at least 5, so it passes; an even length or fewer than four hex digits
     * is rejected.
     */
    private String readHexValue() {

        // The cursor sits on '#', and at least four more chars must follow it.
        if (cursor + 4 >= dnLength) {
            throw new IllegalStateException(StringUtils.newBuilder("Unexpected end of DN: ").append(dn).toString());
        }

        tokenStart = cursor;

        for (cursor++; ; cursor++) {
            if ((cursor == dnLength) || (chars[cursor] == '+') || (chars[cursor] == ',')
                    || (chars[cursor] == ';')) {
                tokenEnd = cursor;
                break;
            }
            if (chars[cursor] == ' ') {
                tokenEnd = cursor;
                cursor++;
                while ((cursor < dnLength) && (chars[cursor] == ' ')) {
                    cursor++;
                }

                break;
            } else if ((chars[cursor] >= 'A') && (chars[cursor] <= 'F')) {
                chars[cursor] += 32; // Lowcases
            }
        }

        int hexLen = tokenEnd - tokenStart;

        if ((hexLen < 5) || ((hexLen & 1) == 0)) {
            throw new IllegalStateException(StringUtils.newBuilder("Unexpected end of DN: ").append(dn).toString());
        }

        byte[] encoded = new byte[hexLen / 2];
        for (int i = 0, p = tokenStart + 1; i < encoded.length; i++, p += 2) {
            encoded[i] = (byte) hexPairToByte(p);
        }

        return new String(chars, tokenStart, hexLen);
    }

    /**
     * Reads an unquoted value up to an unescaped '+', ',', ';' or the end, resolving escapes in
     * place the same way readQuotedValue does. Leading spaces were already skipped by nextKeyword.
     * For "a b  ,x" it copies "a b  " and then returns only up to lastSpaceIndex 3, giving "a b".
     */
    private String readStringValue() {

        tokenStart = cursor;
        tokenEnd = cursor;


        for (;;) {
            if (cursor == dnLength) {
                return new String(chars, tokenStart, tokenEnd - tokenStart);
            }
            switch (chars[cursor]) {
                case '+':
                case ',':
                case ';':
                    return new String(chars, tokenStart, tokenEnd - tokenStart);
                case '\\':
                    // readEscapedChar leaves the cursor on the last char of the escape, so one
                    // more step is needed.
                    chars[tokenEnd++] = readEscapedChar();
                    cursor++;
                    break;
                case ' ':
                    // if we have an internal space or if this space might be
                    // trailing, keep it, but if it is leading, ignore it
                    lastSpaceIndex = tokenEnd;
                    chars[tokenEnd++] = chars[cursor];
                    cursor++;


                    while ((cursor < dnLength) && (chars[cursor] == ' ')) {
                        chars[tokenEnd++] = chars[cursor];
                        cursor++;
                    }

                    if ((cursor == dnLength) || (chars[cursor] == ',')
                            || (chars[cursor] == '+')
                            || (chars[cursor] == ';')) {
                        // string is done after reading in whitespace and
                        // doesn't include the whitespace
                        return new String(chars, tokenStart,
                                lastSpaceIndex - tokenStart);
                    }

                    // internal a trailing spaces are real, continue
                    break;
                default:
                    chars[tokenEnd++] = chars[cursor];
                    cursor++;
                    break;
            }
        }
    }
    /**
     * Entered with the cursor on the backslash. A listed special char is returned as it is;
     * anything else is read as a hex-escaped UTF-8 byte sequence. A backslash at the very end
     * throws.
     */
    private char readEscapedChar() {
        cursor++;
        if (cursor == dnLength) {
            throw new IllegalStateException(StringUtils.newBuilder("Unexpected end of DN: ").append(dn).toString());
        }
        switch (chars[cursor]) {
            case '"':
            case '\\':
            case ',':
            case '=':
            case '+':
            case '<':
            case '>':
            case '#':
            case ';':
            case ' ':
            case '*':
            case '%':
            case '_':
                return chars[cursor];
            default:
                return readUtf8Char();
        }
    }
    /**
     * Decodes the hex pair at the cursor as a UTF-8 lead byte, then reads each continuation byte
     * as another backslash-hex pair. For "\C3\A9": lead 0xC3 gives count 1 and res 3, then (3 <<
     * 6) + 0x29 = 0xE9. Lead bytes 128 to 191 or above 247, a missing backslash, or a byte not of
     * the form 10xxxxxx give '?'.
     */
    private char readUtf8Char() {
        int res = hexPairToByte(cursor);
        cursor++;
        if (res < 128) {
            // one byte: 0xxxxxxx
            return (char) res;
        } else if (res >= 192 && res <= 247) {
            int count;
            if (res <= 223) {
                // two bytes: 110xxxxx
                count = 1;
                res = res & 0x1F;
            } else if (res <= 239) {
                // three bytes: 1110xxxx
                count = 2;
                res = res & 0x0F;
            } else {
                // four bytes: 11110xxx
                count = 3;
                res = res & 0x07;
            }
            int b;
            for (int i = 0; i < count; i++) {
                // Move from the last digit of the previous pair to where the next backslash must
                // be.
                cursor++;
                if (cursor == dnLength || chars[cursor] != '\\') {
                    return '?';
                }
                cursor++;
                b = hexPairToByte(cursor);
                cursor++;
                if ((b & 0xC0) != 0x80) {
                    return '?';
                }
                res = (res << 6) + (b & 0x3F);
            }
            return (char) res;
        } else {
            return '?';
        }
    }
    /**
     * Parses chars[start] and chars[start + 1] as two hex digits of either case; "a9" gives 10 *
     * 16 + 9 = 169. A pair running past the end, or a non-hex digit, throws.
     */
    private int hexPairToByte(int start) {

        int res1, res2;

        if (start + 1 >= dnLength) {
            throw new IllegalStateException(StringUtils.newBuilder("Malformed DN: ").append(dn).toString());
        }

        if ((chars[start] >= '0') && (chars[start] <= '9')) {
            res1 = chars[start] - '0';
        } else if ((chars[start] >= 'a') && (chars[start] <= 'f')) {
            res1 = 10 + (chars[start] - 'a');
        } else if ((chars[start] >= 'A') && (chars[start] <= 'F')) {
            res1 = 10 + (chars[start] - 'A');
        } else {
            throw new IllegalStateException(StringUtils.newBuilder("Malformed DN: ").append(dn).toString());
        }

        if ((chars[start + 1] >= '0') && (chars[start + 1] <= '9')) {
            res2 = chars[start + 1] - '0';
        } else if ((chars[start + 1] >= 'a') && (chars[start + 1] <= 'f')) {
            res2 = 10 + (chars[start + 1] - 'a');
        } else if ((chars[start + 1] >= 'A') && (chars[start + 1] <= 'F')) {
            res2 = 10 + (chars[start + 1] - 'A');
        } else {
            throw new IllegalStateException(StringUtils.newBuilder("Malformed DN: ").append(dn).toString());
        }

        return (res1 << 4) + res2;
    }
    /**
     * Returns the value of the first attribute in the RFC 2253 string whose keyword matches,
     * ignoring case. An empty value gives "" and no match gives null. '+' is treated like ',', so
     * every attribute of a multi-valued RDN is searched too.
     */
    public String findValue(String requestedKeyword) {

        String keyword;
        String value;

        // initialize the state
        cursor = 0;
        tokenStart = 0;
        tokenEnd = 0;
        lastSpaceIndex = 0;

        // get char array of the string
        chars = dn.toCharArray();

        // get the first keyword
        keyword = nextKeyword();
        if (keyword == null) {
            // no keywords?  That's just weird
            return null;
        }

        // process state machine
        do {

            // Reached when nothing follows '='; for "CN=" nextKeyword leaves the cursor at 3,
            // equal to dnLength, and null is returned.
            if (cursor == dnLength) {
                // unexpected end of DN
                return null;
            }

            switch (chars[cursor]) {

                case ',':
                case ';':
                case '+':
                    // empty value - at end of current attribute
                    value = "";
                    break;
                case '"':
                    // quoted value string
                    value = readQuotedValue();
                    break;
                case '#':
                    // hex encoded value string
                    value = readHexValue();
                    break;
                default:
                    // standard string value
                    value = readStringValue();
                    break;
            }

            // requestedKeyword must be non-null. It is compared only after the value has been
            // read, so the cursor already rests on the following separator.
            if (requestedKeyword.equalsIgnoreCase(keyword)) {
                // our work is done here - we found it!
                return value;
            }

            // Not yet our keyword - check if we have more RDN values
            if (cursor >= dnLength) {
                return null;
            } // finished with no match
            // After a value, only a separator may follow; skip it and read the next keyword.
            if ((chars[cursor] == ',') || (chars[cursor] == ';')
                    || (chars[cursor] == '+')) {
                cursor++;
                keyword = nextKeyword();
            } else {
                throw new IllegalStateException(StringUtils.newBuilder("Malformed DN: ").append(dn).toString());
            }

        } while (keyword != null);

        // ran out of keywords - fail
        throw new IllegalStateException(StringUtils.newBuilder("Malformed DN: ").append(dn).toString());

    }





}
