/*
 * Four public string keys that a static initializer fills by passing literals through
 * StringCodec.decode; the other decode calls in the block discard their results. Because the
 * fields are static final, Java lets them be assigned only in this block, and they are set once
 * the class is first loaded.
 */
package app.ads.view;

import app.header.StringCodec;

public class AdsConstants{
  public static final String KEY_ONE;
  public static final String KEY_TWO;
  public static final String KEY_THREE;
  public static final String KEY_FOUR;

  static {
    StringCodec.decode("");
    StringCodec.decode("");
    KEY_ONE=StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    KEY_TWO=StringCodec.decode("");
    KEY_THREE=StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    KEY_FOUR=StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
    StringCodec.decode("");
  }
}
