/*
 * Holds one shared a_2 wrapper around the copy-icon content.
 */
package app.gif;

import collections2.a_2;

public abstract class CopyIconCache {

  public static final a_2 copyIconLambda = new a_2(-739394986, CopyIconContent.INSTANCE, false);
}
