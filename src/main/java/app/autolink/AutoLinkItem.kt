package app.autolink

/**
 *
 * @param startPoint Start point of given matched text
 * @param endPoint End point of given matched text
 * @param originalText Result of text
 * @param transformedText StringTransformData that set to transformedText
 * @param mode @see [AutoLinkMode]
 */
data class AutoLinkItem(
	var startPoint: Int,
	var endPoint: Int,
	val originalText: String,
	val transformedText: String,
	val mode: AutoLinkMode
)
