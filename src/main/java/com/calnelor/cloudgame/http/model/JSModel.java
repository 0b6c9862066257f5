/*
 * Holds a call parsed from a web page script, as a method name and a parameter object with a game
 * ID and a message. Neither class uses Gson annotations, so the keys match the field names.
 */
package com.calnelor.cloudgame.http.model;

public class JSModel {

    /**
     * Fixed method names that a caller can compare with getMethod().
     */
    public static final String START_LOGIN = "startLogin";
    public static final String SHOW_MESSAGE = "showMessage";
    public static final String OPEN_COMPUTER = "openComputer";
    public ParamBean param;
    public String method;

    public String getMethod() {
        return method;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * ParamBean gives the call's arguments, and gameid stays 0 when it is not set.
     */
    public static class ParamBean {
        public int gameid;
        public String message;

        public int getGameid() {
            return gameid;
        }

        public String getMessage() {
            return message;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
