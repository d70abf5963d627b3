/*
 * Empty marker interface extending a; f extends it in turn.
 */
package ic

interface d : a
