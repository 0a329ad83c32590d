/*
 * Maps each AutoLinkMode to the compiled regex patterns used to find its matches. Built-in modes
 * get one fixed pattern, and CustomMode gets one pattern per supplied string.
 */
package app.autolink

import android.util.Log
import io.github.armcha.autolink.AutoLinkTextView
import java.util.regex.Pattern

fun AutoLinkMode.patternsFor(): List<Pattern> = when (this) {
	is HashtagMode -> listOf(AutoLinkRegexes.hashtagPattern())
	is MentionMode -> listOf(AutoLinkRegexes.mentionPattern())
	is PhoneMode -> listOf(AutoLinkRegexes.phonePattern())
	is EmailMode -> listOf(AutoLinkRegexes.emailPattern())
	is UrlMode -> listOf(AutoLinkRegexes.urlPattern())
	is CustomMode -> regex.map {
		// Strings of two characters or fewer, such as "ab", are not compiled; a warning is logged
		// and the URL pattern is used instead.
		if (it.length > 2) it.toPattern() else {
			Log.w(
				AutoLinkTextView.TAG,
				"Your custom regex is null, returning URL_PATTERN"
			)
			AutoLinkRegexes.urlPattern()
		}
	}

}
