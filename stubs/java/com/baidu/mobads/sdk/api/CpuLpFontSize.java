/*
 * Stand-in for the closed Baidu ad SDK (com.baidu.mobads.sdk.api): the font size of the content
 * feed's landing pages.
 */
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL,
    REGULAR,
    LARGE,
    EXTRA_LARGE,
    XX_LARGE
}
