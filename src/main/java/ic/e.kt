/*
 * Empty marker interface extending b, so it is also a c and an a.
 */
package ic

interface e : b
