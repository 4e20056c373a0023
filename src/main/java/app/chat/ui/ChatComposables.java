/*
 * Holds the chat screen's shared composable lambdas as static fields, each wrapping one Function2
 * body together with an integer key. Some bodies are constants of PageContent or
 * TextButtonContent. Others are stateless INSTANCE objects such as CloseButtonContent or
 * SearchIconContent. Because the fields are static, each lambda object is created once when the
 * class initializes, and callers can pass it around without allocating a new one on each
 * recomposition.
 */
package app.chat.ui;

import collections2.ComposableLambda;

public abstract class ChatComposables {

    /**
     * The first argument is an integer key, and every field in this class uses a different one.
     */
    public static final ComposableLambda backButtonContent = new ComposableLambda(2034702877, PageContent.PAGE_0, false);

    public static final ComposableLambda closeButtonContent = new ComposableLambda(2109181502, TextButtonContent.TEXT_BUTTON_2, false);

    public static final ComposableLambda sendButtonContent = new ComposableLambda(-1414513767, PageContent.PAGE_5, false);

    public static final ComposableLambda emptyStateContent = new ComposableLambda(1317971068, TextButtonContent.TEXT_BUTTON_5, false);

    public static final ComposableLambda dialogContent = new ComposableLambda(182026622, TextButtonContent.TEXT_BUTTON_6, false);

    public static final ComposableLambda retryButtonContent = new ComposableLambda(-104769917, PageContent.PAGE_6, false);

    public static final ComposableLambda deleteButtonContent = new ComposableLambda(-672742140, PageContent.PAGE_7, false);

    public static final ComposableLambda loadingContent = new ComposableLambda(784952172, TextButtonContent.TEXT_BUTTON_7, false);

    public static final ComposableLambda dialogButtonContent = new ComposableLambda(1433544942, TextButtonContent.TEXT_BUTTON_8, false);

    public static final ComposableLambda starButtonContent = new ComposableLambda(2077658745, TextButtonContent.TEXT_BUTTON_0, false);

    public static final ComposableLambda closeIconContent = new ComposableLambda(-1708529737, TextButtonContent.TEXT_BUTTON_1, false);

    public static final ComposableLambda warningContent = new ComposableLambda(749513298, PageContent.PAGE_1, false);

    public static final ComposableLambda mediaButtonContent = new ComposableLambda(329232014, PageContent.PAGE_2, false);

    public static final ComposableLambda toolbarButtonContent = new ComposableLambda(157615643, PageContent.PAGE_3, false);

    /**
     * The body is BackIcon.INSTANCE; go by the body when choosing this field, not by its name.
     */
    public static final ComposableLambda sendIconContent = new ComposableLambda(521038591, BackIcon.INSTANCE, false);

    public static final ComposableLambda attachmentContent = new ComposableLambda(-367313970, ArrowUpIcon.INSTANCE, false);

    public static final ComposableLambda dismissContent = new ComposableLambda(614738743, ArrowDownIcon.INSTANCE, false);

    public static final ComposableLambda searchContent = new ComposableLambda(1944147286, ToolbarBackIcon.INSTANCE, false);

    /**
     * The body is SearchIconContent, which draws an icon button with the search icon and the
     * search_messages label.
     */
    public static final ComposableLambda cameraButtonContent = new ComposableLambda(1916407269, SearchIconContent.INSTANCE, false);

    public static final ComposableLambda callContent = new ComposableLambda(2005373844, PageContent.PAGE_4, false);

    /**
     * The body is CloseButtonContent: a close icon button labelled with R.string.close.
     */
    public static final ComposableLambda closeContent = new ComposableLambda(2133576935, CloseButtonContent.INSTANCE, false);

    /**
     * The body is CloseErrorContent: a close icon button labelled with R.string.action_close and
     * tinted with the theme's primary text colour.
     */
    public static final ComposableLambda onCallContent = new ComposableLambda(2123577311, CloseErrorContent.INSTANCE, false);

    public static final ComposableLambda onBackgroundContent = new ComposableLambda(556830077, TextButtonContent.TEXT_BUTTON_3, false);

    /**
     * The body is CloseWarningContent, whose close button is labelled with the
     * conversation_report_dismiss string.
     */
    public static final ComposableLambda onBackgroundContent1 = new ComposableLambda(1922301798, CloseWarningContent.INSTANCE, false);

    public static final ComposableLambda charLimitContent = new ComposableLambda(817287113, TextButtonContent.TEXT_BUTTON_4, false);
}
