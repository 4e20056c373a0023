/*
 * Stores every argument that ConversationSummaryKt.MessageBubble needs so the same call can be
 * replayed later, when Compose invokes this object with a Composer and an int. Construction copies
 * 24 UI values and callbacks plus three bit words. Each invoke re-encodes the two change words
 * through ComposeRuntime.updateChangedFlags and passes the defaults word through unchanged. It
 * then calls MessageBubble once with the stored values.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.ComposeRuntime;
import app.messages.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatInputComposable implements Function2 {
    /**
     * Every field is final and set only by the constructor, so each replay of MessageBubble gets
     * exactly the values captured when this object was built.
     */
    public final Modifier $modifier;
    public final Message $conversation;
    public final boolean $isScrolled;
    public final boolean $showSecretCustomization;
    public final boolean $showApprovalRequired;
    public final long $isVisible;
    public final long $messageId;
    public final String $userGuid;
    public final String $messageGuid;
    public final boolean $showVoiceRecorder;
    public final int $showAuthRequired;
    public final boolean $emojiSource;
    public final Function2 $wallpaperPlaceholder;
    public final Function1 $onBackPressed;
    public final Function0 $onSettings;
    public final Function1 $title;
    public final Function1 $subtitle;
    public final Function0 $onSearchQueryChange;
    public final Function0 $userScrollEnabled;
    public final Function0 $wallpaperUrl;
    public final Function1 $onAnimationComplete;
    public final Function0 $wallpaper;
    public final Function1 $voiceState;
    public final Function1 $onClick;
    /**
     * $$changed and $$changed1 hold the caller's change bits for the parameters, split over two
     * ints; invoke re-encodes both instead of passing them raw.
     */
    public final int $$changed;
    public final int $$changed1;
    /**
     * $$default tells MessageBubble which parameters the caller left at their defaults, so replays
     * keep the same default choices.
     */
    public final int $$default;

    /**
     * Assigns each argument to its matching field with no checks, so a null Modifier, Message or
     * callback reaches MessageBubble as given.
     */
    public ChatInputComposable(Modifier $modifier2, Message $conversation, boolean $isScrolled2, boolean $showSecretCustomization2, boolean $showApprovalRequired, long $isVisible, long $messageId, String $userGuid, String $messageGuid, boolean $showVoiceRecorder2, int $showAuthRequired, boolean $emojiSource, Function2 $wallpaperPlaceholder, Function1 $onBackPressed, Function0 $onSettings, Function1 $title2, Function1 $subtitle2, Function0 $onSearchQueryChange2, Function0 $userScrollEnabled2, Function0 $wallpaperUrl2, Function1 $onAnimationComplete2, Function0 $wallpaper2, Function1 $voiceState2, Function1 $onClick2, int $$changed, int $$changed1, int $$default) {
        this.$modifier = $modifier2;
        this.$conversation = $conversation;
        this.$isScrolled = $isScrolled2;
        this.$showSecretCustomization = $showSecretCustomization2;
        this.$showApprovalRequired = $showApprovalRequired;
        this.$isVisible = $isVisible;
        this.$messageId = $messageId;
        this.$userGuid = $userGuid;
        this.$messageGuid = $messageGuid;
        this.$showVoiceRecorder = $showVoiceRecorder2;
        this.$showAuthRequired = $showAuthRequired;
        this.$emojiSource = $emojiSource;
        this.$wallpaperPlaceholder = $wallpaperPlaceholder;
        this.$onBackPressed = $onBackPressed;
        this.$onSettings = $onSettings;
        this.$title = $title2;
        this.$subtitle = $subtitle2;
        this.$onSearchQueryChange = $onSearchQueryChange2;
        this.$userScrollEnabled = $userScrollEnabled2;
        this.$wallpaperUrl = $wallpaperUrl2;
        this.$onAnimationComplete = $onAnimationComplete2;
        this.$wallpaper = $wallpaper2;
        this.$voiceState = $voiceState2;
        this.$onClick = $onClick2;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The Composer cast must succeed; the int argument is only unboxed and otherwise ignored,
        // because the stored words take its place.
        Composer $composer = (Composer) composer;
        ((Integer) changed).getClass();
        // Only the first changed word gets bit 0 set, and the second word is converted as stored.
        // The defaults mask holds one plain bit per parameter, so it is passed unconverted.
        int updatedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
        int updatedFlags1 = ComposeRuntime.updateChangedFlags(this.$$changed1);
        int updatedDefaults = this.$$default;
        // Arguments go strictly in field order, followed by the composer, the two converted words
        // and the defaults mask.
        ConversationSummaryKt.MessageBubble(this.$modifier, this.$conversation, this.$isScrolled, this.$showSecretCustomization, this.$showApprovalRequired, this.$isVisible, this.$messageId, this.$userGuid, this.$messageGuid, this.$showVoiceRecorder, this.$showAuthRequired, this.$emojiSource, this.$wallpaperPlaceholder, this.$onBackPressed, this.$onSettings, this.$title, this.$subtitle, this.$onSearchQueryChange, this.$userScrollEnabled, this.$wallpaperUrl, this.$onAnimationComplete, this.$wallpaper, this.$voiceState, this.$onClick, $composer, updatedFlags, updatedFlags1, updatedDefaults);
        // Returns Unit because Function2 needs an Object result; all UI work happens inside
        // MessageBubble.
        return Unit.INSTANCE;
    }
}
