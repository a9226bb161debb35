/*
 * Empty generic interface for fragment views, parameterised by type T.
 */
package com.renvorio.android.enterprise.mvp.fragments;

public interface BaseFragmentView<T> {
}
