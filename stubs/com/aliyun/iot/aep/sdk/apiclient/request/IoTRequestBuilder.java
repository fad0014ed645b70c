// Stand-in for the Aliyun IoT API client's IoTRequestBuilder (not served). setParams adds the
// given entries to those added one by one.
package com.aliyun.iot.aep.sdk.apiclient.request;

import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class IoTRequestBuilder {
    private String path;
    private Scheme scheme = Scheme.HTTPS;
    private String apiVersion;
    private String authType;
    private final Map<String, Object> params = new HashMap<>();

    public IoTRequestBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public IoTRequestBuilder setScheme(Scheme scheme) {
        this.scheme = scheme;
        return this;
    }

    public IoTRequestBuilder setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    public IoTRequestBuilder setAuthType(String authType) {
        this.authType = authType;
        return this;
    }

    public IoTRequestBuilder addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public IoTRequestBuilder setParams(Map<String, ?> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public IoTRequest build() {
        return new IoTRequest(UUID.randomUUID().toString(), path, scheme, apiVersion, authType, new HashMap<>(params));
    }
}
