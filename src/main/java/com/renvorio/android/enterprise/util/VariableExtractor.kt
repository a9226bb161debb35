/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.renvorio.android.enterprise.util

class VariableExtractor
