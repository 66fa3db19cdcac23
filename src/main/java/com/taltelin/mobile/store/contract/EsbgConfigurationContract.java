package com.taltelin.mobile.store.contract;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A store's scan-bag-go settings as the store locator sends them: whether the store offers it,
 * and its daily hours ("HH:mm", store time; none when it runs all day).
 */
public class EsbgConfigurationContract {

    @Expose
    @SerializedName("storeHasESBG")
    public boolean storeHasESBG;

    @Expose
    @SerializedName("esbgOpenTime")
    public String esbgOpenTime;

    @Expose
    @SerializedName("esbgCloseTime")
    public String esbgCloseTime;
}
