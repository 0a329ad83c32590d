/*
 * Entry-set base whose final contains and remove route through the open hooks matchesEntry and
 * removeEntry, so subclasses change membership and removal only there.
 */
package mapentries

/**
 * Base for entry-set views whose membership test is delegated to [matchesEntry].
 */
public abstract class AbstractMapEntrySet<E : Map.Entry<K, V>, K, V> :
    kotlin.collections.AbstractMutableSet<E>() {

    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    public fun containsEntry(element: E): Boolean {
        return matchesEntry(element)
    }

    public abstract fun matchesEntry(element: Map.Entry<K, V>): Boolean

    public open fun removeEntry(entry: Map.Entry<*, *>): Boolean {
        // The default removal casts the entry to E without a check and falls back to the inherited
        // set removal.
        @Suppress("UNCHECKED_CAST")
        return super.remove(entry as E)
    }

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }
}
