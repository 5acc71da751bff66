package app.inapp.payload;

import com.sdk.core.internal.model.BaseRequest;

/**
 * Contains the fields that represent in-app request.
 */
public class InAppMetaRequest extends BaseRequest {

    /**
     * Adds no fields; the type alone marks the request as a meta fetch.
     */
    public InAppMetaRequest(BaseRequest baseRequest) {
        super(baseRequest);
    }
}
