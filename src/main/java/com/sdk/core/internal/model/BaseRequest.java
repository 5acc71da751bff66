package com.sdk.core.internal.model;

/**
 * Base of the SDK's requests; each request is built from the one the local store hands out.
 */
public class BaseRequest {

    public BaseRequest() {
    }

    /**
     * Lets a request start from the base request the local store hands out.
     */
    public BaseRequest(BaseRequest request) {
    }
}
