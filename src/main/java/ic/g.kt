/*
 * Empty marker g extends ic.a; its nested a, which shadows that name, also extends ic.a rather
 * than g.
 */
package ic

interface g : ic.a {
    interface a : ic.a
}
