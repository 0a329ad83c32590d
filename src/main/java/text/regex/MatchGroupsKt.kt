package text.regex

/**
 * Returns a named group by its [name].
 */
@SinceKotlin("1.2")
public fun MatchGroupCollection.findNamedGroup(name: String): MatchGroup? = when (this) {
    is MatchNamedGroupCollection -> this[name]
    else -> throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
}
