/*
 * Holds the search screen's composable lambdas as static singletons. Each wraps one stateless body
 * in a ComposableLambda with a fixed key, and all are built once in the static initializer, so
 * every composition reuses the same objects.
 */
package app.search;

import collections2.ComposableLambda;

public abstract class ComposableSingletons {

    public static final ComposableLambda backIconLambda;
    public static final ComposableLambda clearIconLambda;
    public static final ComposableLambda placeholderLambda;
    public static final ComposableLambda placeholderLambdaB;
    public static final ComposableLambda searchFieldLambdaA;
    public static final ComposableLambda searchFieldLambdaB;
    public static final ComposableLambda searchFieldLambdaC;

    static {
        PlaceholderContent placeholderContent = PlaceholderContent.placeholderContent;
        placeholderLambda = new ComposableLambda(-552775376, placeholderContent, false);
        BackIconContent backIconContent = BackIconContent.INSTANCE;
        backIconLambda = new ComposableLambda(-407938610, backIconContent, false);
        ClearIconContent clearIconContent = ClearIconContent.INSTANCE;
        clearIconLambda = new ComposableLambda(466565802, clearIconContent, false);
        // The three search field lambdas take their bodies from ComposableSlots, not from classes
        // in this package.
        searchFieldLambdaA = new ComposableLambda(-425870811, ComposableSlots.searchBarContent, false);
        searchFieldLambdaB = new ComposableLambda(-236295295, ComposableSlots.textButtonLabel, false);
        searchFieldLambdaC = new ComposableLambda(-2096188870, ComposableSlots.itemHeader, false);
        // placeholderLambda wraps PlaceholderContent variant 0, and placeholderLambdaB wraps
        // variant 1.
        PlaceholderContent placeholderContent2 = PlaceholderContent.INSTANCE;
        placeholderLambdaB = new ComposableLambda(-2097849509, placeholderContent2, false);
    }
}
