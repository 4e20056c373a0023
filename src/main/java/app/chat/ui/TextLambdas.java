/*
 * Holds one static n0.a_2 wrapper around TextButtonContent.TEXT_BUTTON_15, built once when the
 * class initializes.
 */
package app.chat.ui;

public abstract class TextLambdas {
    public static final n0.a_2 lambda = new n0.a_2(876474743, TextButtonContent.TEXT_BUTTON_15, false);
}
