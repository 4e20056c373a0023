/*
 * A composable lambda that renders one captured R4 value through S2_2.k. A kind value picks a
 * switch branch, but every branch from 0 through 12 and the default is identical. Each reads the
 * composer and the changed flags, then either calls S2_2.k(content, null, null, composer, 6, 6) or
 * skips the group. What is drawn therefore depends only on the content and on Compose's skip
 * check, never on kind.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.render.R4;
import app.render.S2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
    /**
     * The branch selector. Values outside 0 to 12 fall to the default branch, which acts like the
     * others; for example kind 42 still makes the same S2_2.k call.
     */
    public final int kind;
    /**
     * The one value every branch passes first to S2_2.k; it is fixed for the life of this lambda.
     */
    public final R4 content;

    public ContentRenderer(R4 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // When the lowest two flag bits are 2 and the composer is skipping, the group is
                // skipped and S2_2.k is not called. For example flags 2 give 2 & 3 = 2 and skip
                // while skipping; flags 1 give 1 and render even while skipping.
                if ((changed & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // The trailing 6 and 6 are constants, not derived from the incoming changed
                    // flags.
                    S2_2.k(this.content, null, null, composer, 6, 6);
                    // The break leaves the switch so control reaches the shared return instead of
                    // falling into the next case.
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            }
            // Same body as kind 0, as is every case through 12 and the default.
            case 1: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    S2_2.k(this.content, null, null, composer, 6, 6);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    S2_2.k(this.content, null, null, composer, 6, 6);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            }
            case 3: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    S2_2.k(this.content, null, null, composer, 6, 6);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            }
            case 4: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    S2_2.k(this.content, null, null, composer, 6, 6);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            }
            case 5: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    S2_2.k(this.content, null, null, composer, 6, 6);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            }
            case 6: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    S2_2.k(this.content, null, null, composer, 6, 6);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            }
            case 7: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    S2_2.k(this.content, null, null, composer, 6, 6);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            }
            case 8: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    S2_2.k(this.content, null, null, composer, 6, 6);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            }
            case 9: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    S2_2.k(this.content, null, null, composer, 6, 6);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            }
            case 10: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    S2_2.k(this.content, null, null, composer, 6, 6);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            }
            case 11: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    S2_2.k(this.content, null, null, composer, 6, 6);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            }
            case 12: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    S2_2.k(this.content, null, null, composer, 6, 6);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            }
            // Takes every kind outside 0 to 12, negative values included, and renders the same
            // way.
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    S2_2.k(this.content, null, null, composer, 6, 6);
                    break;
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                }
            }
        }
        // Every path returns Unit, as a Kotlin Unit-returning lambda must.
        return Unit.INSTANCE;
    }
}
