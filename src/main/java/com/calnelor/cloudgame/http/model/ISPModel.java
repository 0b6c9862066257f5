/*
 * Wraps the ISP lookup response, which gives the client IP, area, an int ISP code and the country.
 * Each getter and setter reads or writes its field directly.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class ISPModel extends BaseModel {

    @SerializedName("data")
    public ISPBean mData;

    public static class ISPBean extends BaseBean {

        @SerializedName("clientIp")
        public String clientIp;

        @SerializedName("ispArea")
        public String ispArea;

        /**
         * The ISP code is an int, while the other fields stay strings.
         */
        @SerializedName("ispCode")
        public int ispCode;

        @SerializedName("ispCountry")
        public String ispCountry;

        public String getClientIp() {
            return clientIp;
        }

        public String getIspArea() {
            return ispArea;
        }

        public int getIspCode() {
            return ispCode;
        }

        public String getIspCountry() {
            return ispCountry;
        }

        public void setClientIp(String clientIp) {
            this.clientIp = clientIp;
        }

        public void setIspArea(String ispArea) {
            this.ispArea = ispArea;
        }

        public void setIspCode(int ispCode) {
            this.ispCode = ispCode;
        }

        public void setIspCountry(String ispCountry) {
            this.ispCountry = ispCountry;
        }
    }
}
