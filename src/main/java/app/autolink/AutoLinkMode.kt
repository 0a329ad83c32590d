package app.autolink

/*****
 *
 * Base class for custom user mode
 *
 * [HashtagMode] - for detect hashtags (#hashtag)
 * [MentionMode] - for detect mentions (@mention)
 *
******/

sealed class AutoLinkMode(val modeName: String)
