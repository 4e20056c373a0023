/*
 * Wraps a ClickHandler as an Android ClickableSpan. A click only dereferences the handler and
 * performs no action.
 */
package app.text;

import textlayout.ClickHandler;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickableLinkSpan extends ClickableSpan {
    public final ClickHandler handler;

    public ClickableLinkSpan(ClickHandler clickHandler) {
        this.handler = clickHandler;
    }

    public final void onClick(View view) {
        this.handler.getClass();
    }
}
