/*
 * Declares an empty singleton object with no members or state.
 */
package com.ch999.lib.tools.utils

object EmptySingleton {}
