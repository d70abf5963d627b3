/*
 * Empty marker interface extending c, so also an a; e and h extend it.
 */
package ic

interface b : c
