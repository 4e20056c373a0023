/*
 * Holds four shared a_2 wrappers, each binding a fixed int key to one of the ButtonContent
 * text-button entries.
 */
package app.gif;

import collections2.a_2;

public abstract class ScreenLambdas {
    public static final a_2 firstLambda = new a_2(1996377295, ButtonContent.TEXT_BUTTON_A, false);
    public static final a_2 secondLambda = new a_2(-1992005512, ButtonContent.TEXT_BUTTON_B, false);
    public static final a_2 thirdLambda = new a_2(-770200945, ButtonContent.TEXT_BUTTON_C, false);
    public static final a_2 fourthLambda = new a_2(-463616456, ButtonContent.TEXT_BUTTON_D, false);

}
