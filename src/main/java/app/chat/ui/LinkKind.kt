package app.chat.ui

/** What a link span in message text opens (LinkSpec.kind): a web page, an email, a phone number or a map address. */
enum class LinkKind { WEB, EMAIL, PHONE, ADDRESS }
