/*
 * Empty marker interface extending b alongside e, so also a c and an a.
 */
package ic

interface h : b
