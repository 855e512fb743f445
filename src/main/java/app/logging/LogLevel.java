/*
 * Declares an empty abstract class with no members.
 */
package app.logging;

public abstract class LogLevel {
}
