/*
 * Gson-mapped error body that adds a userInfo block to the common error fields. userInfo holds a
 * problem area, code, title, message and a list of relevant entities. Each entity gives a UPC,
 * price delta, quantity and description. Each level defines its own equality and text form over
 * its own fields only.
 */
package com.taltelin.mobile.checkout.create_order;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.taltelin.mobile.util.app.BaseErrorResponse;

import java.util.ArrayList;
import java.util.Objects;

/** Web response contract represented as a POJO with support for Gson. */
public class CreateOrderErrorResponseV5 extends BaseErrorResponse {

    /**
     * Stays null when the body has no userInfo key.
     */
    @Expose
    @SerializedName("userInfo")
    private UserInfo userInfo;

    /**
     * instance may be null; the other base fields are passed through unchanged.
     */
    public CreateOrderErrorResponseV5(UserInfo userInfo,
                                      String errorTypeUri,
                                      String title,
                                      int status,
                                      @Nullable String instance) {
        super(errorTypeUri, title, status, instance);
        this.userInfo = userInfo;
    }

    /**
     * Equality and hashing look only at userInfo, so two errors with different status codes but
     * the same userInfo compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CreateOrderErrorResponseV5 that = (CreateOrderErrorResponseV5) o;
        return Objects.equals(userInfo, that.userInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userInfo);
    }

    /**
     * Only userInfo appears in the text; the inherited fields are left out.
     */
    @Override
    public String toString() {
        return "CreateOrderErrorResponseV5{" +
                "userInfo=" + userInfo +
                '}';
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * problemArea is kept as a plain String here, so no mapping onto a fixed set of areas happens
     * at this level.
     */
    public static class UserInfo {

        @Expose
        @SerializedName("problemArea")
        private String problemArea;
        @Expose
        @SerializedName("code")
        private String code;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("message")
        private String message;
        /**
         * Null when the key is absent; an empty JSON array gives an empty list.
         */
        @Expose
        @SerializedName("relevantEntities")
        private ArrayList<RelevantEntity> relevantEntities;


        public String geProblemArea() {
            return problemArea;
        }

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }


        public String getMessage() {
            return message;
        }

        public ArrayList<RelevantEntity> getRelevantEntities() {
            return relevantEntities;
        }

        /**
         * Stores the given list itself, so later changes to that list show through
         * getRelevantEntities.
         */
        public void setRelevantEntities(ArrayList<RelevantEntity> relevantEntities) {
            this.relevantEntities = relevantEntities;
        }

        /**
         * All five fields must match. The list comparison is element by element in order, using
         * RelevantEntity.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            UserInfo userInfo = (UserInfo) o;
            return Objects.equals(problemArea, userInfo.problemArea) &&
                    Objects.equals(code, userInfo.code) &&
                    Objects.equals(title, userInfo.title) &&
                    Objects.equals(message, userInfo.message) &&
                    Objects.equals(relevantEntities, userInfo.relevantEntities);
        }

        @Override
        public int hashCode() {
            return Objects.hash(problemArea, code, title, message, relevantEntities);
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "problemArea='" + problemArea + '\'' +
                    ", code='" + code + '\'' +
                    ", title='" + title + '\'' +
                    ", message='" + message + '\'' +
                    ", relevantEntities=" + relevantEntities +
                    '}';
        }
    }

    /**
     * A non-static inner class, so every instance is bound to an enclosing
     * CreateOrderErrorResponseV5 and needs one to be constructed. The boxed Double and Integer
     * fields stay null when a key is missing, rather than defaulting to zero.
     */
    public class RelevantEntity {

        @Expose
        @SerializedName("upc")
        private String upc;
        /**
         * A Double, so a missing delta stays null and is not confused with a real delta of 0.
         */
        @Expose
        @SerializedName("priceDelta")
        private Double priceDelta;
        @Expose
        @SerializedName("quantity")
        private Integer quantity;
        @Expose
        @SerializedName("description")
        private String description;

        public String getUpc() {
            return upc;
        }

        public void setUpc(String upc) {
            this.upc = upc;
        }


        public Double getPriceDelta() {
            return priceDelta;
        }

        public void setPriceDelta(Double priceDelta) {
            this.priceDelta = priceDelta;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Matching needs the exact same class and all four fields equal, with nulls on both sides
         * counting as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            RelevantEntity that = (RelevantEntity) o;
            return Objects.equals(upc, that.upc) &&
                    Objects.equals(priceDelta, that.priceDelta) &&
                    Objects.equals(quantity, that.quantity) &&
                    Objects.equals(description, that.description);
        }

        @Override
        public int hashCode() {
            return Objects.hash(upc, priceDelta, quantity, description);
        }

        /**
         * Quotes the text fields and prints the numeric ones bare, so a missing value shows as
         * null.
         */
        @Override
        public String toString() {
            return "RelevantEntity{" +
                    "upc='" + upc + '\'' +
                    ", priceDelta=" + priceDelta +
                    ", quantity=" + quantity +
                    ", description='" + description + '\'' +
                    '}';
        }
    }
}
