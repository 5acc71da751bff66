/*
 * Builds and decodes the sendOtpViaSms GraphQL mutation, which sends one non-null mobile string
 * and expects one non-null string back. The mobile value is checked in the constructor and held in
 * SendOtpViaSmsVariables, which the request composer uses for the variable map and for
 * marshalling. parse routes the response through SimpleOperationResponseParser and
 * SendOtpViaSmsDataMapper. The mapper reads the one field described by RESPONSE_FIELDS into a
 * SendOtpViaSmsData, and that object lazily caches its string form and hash.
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

public final class SendOtpViaSmsMutation implements Mutation {
    /**
     * The server argument is mobileNumber, but the variable is $mobile; the variables class and
     * the argument map both use mobile as the variable name.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation sendOtpViaSms($mobile: String!) {\n"
            + "  sendOtpViaSms(mobileNumber: $mobile)\n"
            + "}");
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "sendOtpViaSms";
        }
    };
    public final SendOtpViaSmsVariables variables;

    public SendOtpViaSmsMutation(String mobile) {
        // Guards the variables object, which stores and marshals the value without checking it.
        Utils.checkNotNull(mobile, "mobile == null");
        this.variables = new SendOtpViaSmsVariables(mobile);
    }

    // Fixed operation id of this mutation
    public String operationId() {
        // Only sent when a caller asks for it through the three-argument composeRequestBody.
        return "96fbbfd545ca04a886079a548b6bd6b2083f8398e9379b2a1e43609b3735d247";
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    public Operation.Variables variables() {
        return variables;
    }

    public ResponseFieldMapper<SendOtpViaSmsData> responseFieldMapper() {
        return new SendOtpViaSmsData.SendOtpViaSmsDataMapper();
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    public Object wrapData(Operation.Data data) {
        // Unchecked cast that throws ClassCastException for data from another operation.
        return (SendOtpViaSmsData) data;
    }

    public ByteString composeRequestBody(boolean sendOperationId, boolean sendQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, sendOperationId, sendQueryDocument, scalarTypeAdapters);
    }

    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // The query text goes into the body and the operation id stays out.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    public ByteString composeRequestBody() {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT);
    }

    public Response parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    public Response parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The bytes are written into a fresh okio Buffer so the BufferedSource overload can read
        // them.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    public Response parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public Response parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    public static final class SendOtpViaSmsVariables extends Operation.Variables {
        /**
         * Transient and insertion-ordered; valueMap() hands out only an unmodifiable view of it.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();
        public final String mobile;

        public SendOtpViaSmsVariables(String mobile) {
            this.mobile = mobile;
            this.valueMap.put("mobile", mobile);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Key must stay "mobile" to line up with $mobile in QUERY_DOCUMENT.
                    writer.writeString("mobile", mobile);
                }
            };
        }

        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class SendOtpViaSmsData implements Operation.Data {
        public static final ResponseField[] RESPONSE_FIELDS;
        public final String sendOtpViaSms;
        public transient volatile String $toString;
        public transient volatile int $hashCode;
        public transient volatile boolean $hashCodeMemoized;

        static {
            // mobileNumber argument bound to the $mobile variable
            Map<String, Object> sendOtpViaSmsArguments = new LinkedHashMap<String, Object>(1);
            Map<String, Object> sendOtpViaSmsmobileNumber = new LinkedHashMap<String, Object>(2);
            sendOtpViaSmsmobileNumber.put("kind", "Variable");
            sendOtpViaSmsmobileNumber.put("variableName", "mobile");
            sendOtpViaSmsArguments.put("mobileNumber", Collections.unmodifiableMap(sendOtpViaSmsmobileNumber));
            // One descriptor for the sendOtpViaSms string field, flagged not optional, with the
            // argument map above; it is index 0 for both the mapper and the marshaller.
            RESPONSE_FIELDS = new ResponseField[]{ResponseField.forString("sendOtpViaSms", "sendOtpViaSms", Collections.unmodifiableMap(sendOtpViaSmsArguments), false, Collections.emptyList())};
        }

        public SendOtpViaSmsData(String sendOtpViaSms) {
            // A null or missing sendOtpViaSms in the response makes mapping fail here.
            Utils.checkNotNull(sendOtpViaSms, "sendOtpViaSms == null");
            this.sendOtpViaSms = sendOtpViaSms;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // Lazily built without locking; racing threads build equal strings, so the cached
                // value does not depend on which write wins.
                $toString = "Data{" + "sendOtpViaSms=" + sendOtpViaSms + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SendOtpViaSmsData) {
                SendOtpViaSmsData that = (SendOtpViaSmsData) o;
                // The field is non-null by construction, so it is compared directly.
                return this.sendOtpViaSms.equals(that.sendOtpViaSms);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Worked case: with a field hash of 5, h = 1000003 ^ 5 = 1000006. The hash is written
            // before the volatile flag, so seeing the flag set implies seeing the hash.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= sendOtpViaSms.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public ResponseFieldMarshaller marshaller() {
            // Writes with RESPONSE_FIELDS[0], the descriptor the mapper reads, so the two stay
            // symmetric.
            return writer -> writer.writeString(RESPONSE_FIELDS[0], sendOtpViaSms);
        }

        public static final class SendOtpViaSmsDataMapper implements ResponseFieldMapper {
            @Override
            public Object map(ResponseReader reader) {
                // readString is keyed by the descriptor, and the constructor rejects a null
                // result.
                final String sendOtpViaSms = reader.readString(RESPONSE_FIELDS[0]);
                return new SendOtpViaSmsData(sendOtpViaSms);
            }
        }
    }
}
