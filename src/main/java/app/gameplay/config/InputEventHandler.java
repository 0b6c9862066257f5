/*
 * Receives picked inputs as beans, with one method for handle beans and one for keyboard beans.
 */
package app.gameplay.config;

import com.calnelor.cloudgame.http.model.HandleModel;
import com.calnelor.cloudgame.http.model.KeyBoardModel;

public interface InputEventHandler {
    void onHandleEvent(HandleModel.HandleBaseBean bean);
    void onKeyBoardEvent(KeyBoardModel.KeyBoardBaseBean bean);

}
