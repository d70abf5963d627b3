/*
 * Root empty marker interface; every other ic interface extends it, directly or indirectly.
 */
package ic

interface a
