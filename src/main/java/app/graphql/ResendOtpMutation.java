/*
 * Builds and decodes the resendOtp GraphQL mutation, which sends one non-null mobile string and
 * expects one non-null string back. The constructor wraps the mobile value in ResendOtpVariables.
 * The Apollo request composer reads the query text, variables and operation name through this
 * class to build a request body. parse passes the response to SimpleOperationResponseParser, which
 * uses ResendOtpDataMapper and the RESPONSE_FIELDS table to build a ResendOtpData. That data
 * object caches its string form and hash code after their first use.
 */
package app.graphql;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;

import okio.ByteString;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ResendOtpMutation implements Mutation {
    /**
     * Minified once at class load and shared by every instance; the $mobile variable declared here
     * must match the "mobile" key that ResendOtpVariables writes, or the server sees an unbound
     * variable.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation resendOtp($mobile: String!) {\n"
            + "  resendOtp(emailOrMobile: $mobile)\n"
            + "}");
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "resendOtp";
        }
    };
    public final ResendOtpVariables variables;

    /**
     * Null is rejected here because ResendOtpVariables does no check of its own and would marshal
     * whatever it is given.
     */
    public ResendOtpMutation(String mobile) {
        Utils.checkNotNull(mobile, "mobile == null");
        this.variables = new ResendOtpVariables(mobile);
    }

    // Fixed operation id of this mutation
    public String operationId() {
        return "5f8e6f1eb59032975616b760575becaa74fb0dd59068d0cb1fd084e1c07ea277";
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    public Operation.Variables variables() {
        return variables;
    }

    public ResponseFieldMapper<ResendOtpData> responseFieldMapper() {
        return new ResendOtpData.ResendOtpDataMapper();
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Unchecked cast: data produced by any other operation fails with ClassCastException.
     */
    public Object wrapData(Operation.Data data) {
        return (ResendOtpData) data;
    }

    public ByteString composeRequestBody(boolean sendOperationId, boolean sendQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, sendOperationId, sendQueryDocument, scalarTypeAdapters);
    }

    /**
     * Sends the full query document and no operation id; callers that want the id sent must use
     * the three-argument overload.
     */
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    public ByteString composeRequestBody() {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT);
    }

    public Response parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    /**
     * Copies the bytes into a fresh okio Buffer so the BufferedSource overload can consume them.
     */
    public Response parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    public Response parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public Response parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    public static final class ResendOtpVariables extends Operation.Variables {
        /**
         * Insertion-ordered and transient; callers only see it through the unmodifiable view from
         * valueMap().
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();
        public final String mobile;

        public ResendOtpVariables(String mobile) {
            this.mobile = mobile;
            this.valueMap.put("mobile", mobile);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The key must stay "mobile" to match $mobile in QUERY_DOCUMENT.
                    writer.writeString("mobile", mobile);
                }
            };
        }

        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class ResendOtpData implements Operation.Data {
        public static final ResponseField[] RESPONSE_FIELDS;
        public final String resendOtp;
        public transient volatile String $toString;
        public transient volatile int $hashCode;
        public transient volatile boolean $hashCodeMemoized;

        static {
            // emailOrMobile argument bound to the $mobile variable
            Map<String, Object> resendOtpArguments = new LinkedHashMap<String, Object>(1);
            Map<String, Object> resendOtpemailOrMobile = new LinkedHashMap<String, Object>(2);
            resendOtpemailOrMobile.put("kind", "Variable");
            resendOtpemailOrMobile.put("variableName", "mobile");
            resendOtpArguments.put("emailOrMobile", Collections.unmodifiableMap(resendOtpemailOrMobile));
            // A single descriptor: resendOtp read as a string, not optional, carrying the argument
            // map built above; the mapper and marshaller both address it as index 0.
            RESPONSE_FIELDS = new ResponseField[]{ResponseField.forString("resendOtp", "resendOtp", Collections.unmodifiableMap(resendOtpArguments), false, Collections.emptyList())};
        }

        public ResendOtpData(String resendOtp) {
            // A response whose resendOtp is null or missing fails here while mapping, rather than
            // producing a data object with a null field.
            Utils.checkNotNull(resendOtp, "resendOtp == null");
            this.resendOtp = resendOtp;
        }

        @Override
        public String toString() {
            // Unsynchronised lazy cache: two threads may both build the string, but each builds an
            // equal value, so whichever write lands last gives the same result.
            if ($toString == null) {
                $toString = "Data{" + "resendOtp=" + resendOtp + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ResendOtpData) {
                ResendOtpData that = (ResendOtpData) o;
                // resendOtp can never be null after construction, so it is compared without a null
                // guard.
                return this.resendOtp.equals(that.resendOtp);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example with a field hash of 5: h = 1 * 1000003 = 1000003, then 1000003 ^ 5 =
            // 1000006. The value is stored before the volatile flag is set, so a thread that sees
            // the flag true also sees the stored hash.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= resendOtp.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public ResponseFieldMarshaller marshaller() {
            // Writes under the same descriptor the mapper reads, so a marshalled object maps back
            // to an equal one.
            return writer -> writer.writeString(RESPONSE_FIELDS[0], resendOtp);
        }

        public static final class ResendOtpDataMapper implements ResponseFieldMapper {
            @Override
            public Object map(ResponseReader reader) {
                final String resendOtp = reader.readString(RESPONSE_FIELDS[0]);
                return new ResendOtpData(resendOtp);
            }
        }
    }
}
