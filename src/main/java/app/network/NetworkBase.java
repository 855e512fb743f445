/*
 * Declares an empty abstract class with no members.
 */
package app.network;

public abstract class NetworkBase {
}
