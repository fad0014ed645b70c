// Stand-in for the Aliyun IoT API client's IoTRequest (not served): a cloud API call by path.
package com.aliyun.iot.aep.sdk.apiclient.request;

import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;

import java.util.Map;

/**
 * Only code in this package can build a request, and every field is fixed when it is built.
 */
public class IoTRequest {
    private final String id;
    private final String path;
    private final Scheme scheme;
    private final String apiVersion;
    private final String authType;
    private final Map<String, Object> params;

    IoTRequest(String id, String path, Scheme scheme, String apiVersion, String authType, Map<String, Object> params) {
        this.id = id;
        this.path = path;
        this.scheme = scheme;
        this.apiVersion = apiVersion;
        this.authType = authType;
        this.params = params;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public Scheme getScheme() {
        return scheme;
    }

    public String getAPIVersion() {
        return apiVersion;
    }

    public String getAuthType() {
        return authType;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
