/*
 * Empty marker interface extending a; b, and through b, e and h, build on it.
 */
package ic

interface c : a
