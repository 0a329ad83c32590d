/*
 * Declares a final class with no fields or methods of its own.
 */
package com.gartero.chat.app;

public final class AppConfig {
}
