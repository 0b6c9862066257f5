package app.presenter;

/**
 * Just a base interface for all the views in MVP
 *
 */

public interface MvpView {
}
