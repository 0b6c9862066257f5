package app.presenter;

import android.os.Bundle;

/**
 * The abstraction to see how to implement an Activity
 * integrated with MVP pattern
 *
 */

public interface ActivityLifecycle<V extends MvpView, P extends MvpPresenter<V>> {

  /**
   * Mirrors the Activity callbacks so that a delegate can drive presenter attach and detach from
   * them.
   */
  void onCreate(Bundle savedInstanceState);

  void onRestoreState(Bundle savedInstanceState);

  void onSaveState(Bundle outState);

  void onContentChanged();

  void onPause();

  void onResume();

  void onStart();

  void onStop();

  /**
   * onDetach and onAttach are the points where the view leaves or joins its presenter.
   */
  void onDetach();

  void onAttach();

}
