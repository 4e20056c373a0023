package app.audio

/** The playback holding audio focus in app/chat/ui/AudioFocusManager: its owner token and how to pause it. */
class Playback(@JvmField val token: Any, @JvmField val pause: () -> Unit)
