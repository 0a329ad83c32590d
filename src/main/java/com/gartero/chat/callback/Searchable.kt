package com.gartero.chat.callback

/**
 * A search page that takes the typed key and reloads its list.
 */
interface Searchable {
    fun search(key: String)
}
