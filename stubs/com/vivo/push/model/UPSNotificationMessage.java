// Stand-in for vivo push's notification message (com.vivo.push.model.UPSNotificationMessage): the
// custom params of the notification that was clicked.
package com.vivo.push.model;

import java.util.Map;

public class UPSNotificationMessage {
    private Map<String, String> params;

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
