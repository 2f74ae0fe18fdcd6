// Stand-in for the TopOn ad SDK: what is known of one ad that filled.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    /**
     * These getters return fixed values here; the SDK reports each filled ad's own.
     */
    public String getAdsourceId() {
        return "standin";
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return "standin";
    }

    public double getEcpm() {
        return 0;
    }

    public String getEcpmPrecision() {
        return "exact";
    }

    public String getCurrency() {
        return "CNY";
    }

    public String getTopOnPlacementId() {
        return placementId;
    }
}
