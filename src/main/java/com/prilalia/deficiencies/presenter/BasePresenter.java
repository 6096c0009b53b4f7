/*
 * Contract for presenters: init gives the presenter the view it drives.
 */
package com.prilalia.deficiencies.presenter;

public interface BasePresenter<T> {

    void init(T view);

}
