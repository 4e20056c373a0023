/*
 * Holds four a_2 wrappers, each pairing a fixed int key with one shared content singleton, so the
 * same wrapper objects are reused everywhere they are referenced.
 */
package app.gif;

import collections2.a_2;

public abstract class ComposableCache {

  public static final a_2 emptyStateLambda = new a_2(-380648525, PlaceholderContent.INSTANCE, false);
  public static final a_2 closeIconLambda = new a_2(-696260999, CloseIconContent.INSTANCE, false);
  public static final a_2 primaryLambda = new a_2(-965604667, ButtonContent.BUTTON_TEXT, false);
  public static final a_2 secondaryLambda = new a_2(-674421215, ButtonContent.ITEM, false);
}
