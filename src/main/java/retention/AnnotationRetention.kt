/*
 * Lists three retention levels, SOURCE, BINARY and RUNTIME, in declaration order.
 */
package retention

enum class AnnotationRetention {
    SOURCE,
    BINARY,
    RUNTIME
}
