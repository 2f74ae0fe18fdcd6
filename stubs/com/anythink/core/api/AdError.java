// Stand-in for the TopOn ad SDK: why a request failed, a code and a description.
package com.anythink.core.api;

public class AdError {
    private final String code, desc;

    AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns desc here, not the ad network's own message.
     */
    public String getPlatformMSG() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code[" + code + "] desc[" + desc + "]";
    }
}
