package app.presenter;

import androidx.annotation.NonNull;

/**
 * Entity which owns some presenter
 *
 */
public interface PresenterHolder<V extends MvpView, P extends MvpPresenter<V>> {

  /**
   * Retrieves presenter instance.
   *
   * @return non-null presenter instance
   */
  @NonNull
  P getPresenter();

  /**
   * Sets the presenter.
   *
   * @param presenter presenter to use
   */
  void setPresenter(P presenter);

  /**
   * Gets the view of the presenter.
   *
   * @return view
   */
  V getView();

  /**
   * Creates presenter.
   *
   * @return new presenter instance
   */
  P createPresenter();
}
