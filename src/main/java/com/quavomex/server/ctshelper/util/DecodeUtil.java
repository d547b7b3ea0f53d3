package com.quavomex.server.ctshelper.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.runtime.ContextHolder;

/**
 * The app's name, MD5 digests, the bytes of a coded string and a view's picture.
 */
public final class DecodeUtil {

    private DecodeUtil() {
    }

    /**
     * @return the app's label, as the system shows it
     */
    public static String getAppName() {
        Context context = ContextHolder.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * @return the MD5 digest of the text's UTF-8 bytes, in lowercase hex
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The bytes of a coded string. Nothing here reverses the coding: the text's own UTF-8 bytes are
     * returned.
     */
    public static byte[] decodeBytes(String text, int flags) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * @return the view drawn at its current size into a new bitmap
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
