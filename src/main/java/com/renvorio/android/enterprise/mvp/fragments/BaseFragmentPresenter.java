/*
 * Contract for a fragment presenter that is given a view of type T and later drops it.
 */
package com.renvorio.android.enterprise.mvp.fragments;

public interface BaseFragmentPresenter<T> {
    void takeView(T view);
    void dropView();
}
