/*
 * Holds the signed profile payload, its signature and algorithm, and writes all three under their
 * field names when sent as a GraphQL input.
 */
package app.graphql.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;

/**
 * The Truecaller profile sent with candidateLoginWithOtp: the signed payload, its signature and the
 * signature algorithm.
 */
public final class TruecallerProfileInput implements InputType {
    public final String payload;
    public final String signature;
    public final String signatureAlgorithm;

    public TruecallerProfileInput(String payload, String signature, String signatureAlgorithm) {
        this.payload = payload;
        this.signature = signature;
        this.signatureAlgorithm = signatureAlgorithm;
    }

    @Override
    public InputFieldMarshaller marshaller() {
        // Writes the three fields in this fixed order, each under its own name.
        return writer -> {
            writer.writeString("payload", payload);
            writer.writeString("signature", signature);
            writer.writeString("signatureAlgorithm", signatureAlgorithm);
        };
    }
}
