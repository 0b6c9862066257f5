package app.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

/**
 * Any Presenter is responsible for controlling View.
 *
 */
public interface MvpPresenter<View extends MvpView> {

  /**
   * A later call replaces any view that is already attached.
   */
  @UiThread
  void attachView(@NonNull View view);

  @UiThread
  void detachView();

  /**
   * Intended to be the last call; only a new attachView clears its effect.
   */
  @UiThread
  void destroy();
}
