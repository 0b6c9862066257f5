/*
 * Ties one presenter's lifetime to the activity. onCreate creates it unless setPresenter already
 * supplied one, then attaches getView(); onDestroy detaches and destroys it. Subclasses must
 * implement V themselves, because getView casts this to V unchecked.
 */
package com.calnelor.cloudgame.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.presenter.MvpPresenter;
import app.presenter.MvpView;
import app.presenter.PresenterHolder;

/**
 * Activity that owns one presenter: created by createPresenter() in onCreate, attached to this
 * activity as its view, and detached and destroyed in onDestroy.
 */
public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends AppCompatActivity
        implements PresenterHolder<V, P>, MvpView {
    public P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
        // The attach happens inside super.onCreate of subclasses, before their own setContentView,
        // so the presenter is attached before the subclass's views exist.
        presenter.attachView(getView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter.destroy();
        }
    }

    @NonNull
    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getView() {
        return (V) this;
    }
}
