/*
 * Supplies each link mode's pattern. Hashtag and mention patterns are compiled once in this
 * object, while phone, email and URL reuse the platform's android.util.Patterns.
 */
package app.autolink

import android.util.Patterns
import java.util.regex.Pattern

/**
 * The patterns each built-in mode looks for.
 */
object AutoLinkRegexes {

	private val HASHTAG = Pattern.compile("(?:^|\\s|$)#[\\p{L}0-9_]*")
	private val MENTION = Pattern.compile("(?:^|\\s|$|[.])@[\\p{L}0-9_]*")

	fun hashtagPattern(): Pattern = HASHTAG

	fun mentionPattern(): Pattern = MENTION

	fun phonePattern(): Pattern = Patterns.PHONE

	fun emailPattern(): Pattern = Patterns.EMAIL_ADDRESS

	fun urlPattern(): Pattern = Patterns.WEB_URL
}
