/*
 * Two fixed palettes of twelve avatar color pairs each, one for light and one for dark display.
 * The lists line up by index: the dark onContainer at index i is the same raw value as the light
 * container at index i, so code that picks one index gets matching colors in either mode. Every
 * raw value passes through N_2.d before use.
 */
package app.gif;

import java.util.List;

import w3.m_2;
import y0.N_2;

public abstract class AvatarColors {

    /**
     * Index i here pairs with index i of darkPairs; both lists are built by w3.m_2.y from fixed
     * arrays of equal length.
     */
    public static final List lightPairs = m_2.y(new AvatarColorPair[]{
            new AvatarColorPair(N_2.d(4294957782L), N_2.d(4282449922L)), new AvatarColorPair(N_2.d(4294958274L), N_2.d(4281210112L)), new AvatarColorPair(N_2.d(4293321635L), N_2.d(4280098048L)), new AvatarColorPair(N_2.d(4291685795L), N_2.d(4279246848L)), new AvatarColorPair(N_2.d(4290834368L), N_2.d(4278198788L)), new AvatarColorPair(N_2.d(4289915876L), N_2.d(4278198300L)), new AvatarColorPair(N_2.d(4291094527L), N_2.d(4278197804L)), new AvatarColorPair(N_2.d(4291945727L), N_2.d(4278197558L)), new AvatarColorPair(N_2.d(4292731391L), N_2.d(4278194521L)), new AvatarColorPair(N_2.d(4293582335L), N_2.d(4280352861L)), new AvatarColorPair(N_2.d(4294957284L), N_2.d(4281405725L)), new AvatarColorPair(N_2.d(4294957538L), N_2.d(4282253341L))});
    public static final List darkPairs = m_2.y(new AvatarColorPair[]{
            new AvatarColorPair(N_2.d(4287823882L), N_2.d(4294957782L)), new AvatarColorPair(N_2.d(4285348096L), N_2.d(4294958274L)), new AvatarColorPair(N_2.d(4283058432L), N_2.d(4293321635L)), new AvatarColorPair(N_2.d(4281683478L), N_2.d(4291685795L)), new AvatarColorPair(N_2.d(4280111400L), N_2.d(4290834368L)), new AvatarColorPair(N_2.d(4278210632L), N_2.d(4289915876L)), new AvatarColorPair(N_2.d(4278209642L), N_2.d(4291094527L)), new AvatarColorPair(N_2.d(4278208893L), N_2.d(4291945727L)), new AvatarColorPair(N_2.d(4281680538L), N_2.d(4292731391L)), new AvatarColorPair(N_2.d(4283381643L), N_2.d(4293582335L)), new AvatarColorPair(N_2.d(4284693320L), N_2.d(4294957284L)), new AvatarColorPair(N_2.d(4286329680L), N_2.d(4294957538L))});
}
