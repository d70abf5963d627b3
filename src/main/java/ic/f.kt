/*
 * Empty marker interface extending d, and through d also an a.
 */
package ic

interface f : d
