/*
 * Builds and decodes the saveCandidateLocation GraphQL mutation, which sends an int candidate id
 * and two non-null strings and expects a nullable boolean back. The constructor checks the two
 * strings and packs all three values into SaveCandidateLocationVariables. That object supplies
 * both the variable map and the marshaller the request composer writes. On the response side,
 * parse runs SimpleOperationResponseParser with SaveCandidateLocationDataMapper, which reads the
 * single boolean field described by RESPONSE_FIELDS into a SaveCandidateLocationData. The GraphQL
 * argument for longitude is named long while the variable is $longitude, and both names must stay
 * in step between the query text, the variables and the argument map.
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

public final class SaveCandidateLocationMutation implements Mutation {
    /**
     * The field argument is named long but is bound to the variable $longitude. Renaming either
     * side means changing the variables class and the long entry in the argument map as well.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation saveCandidateLocation($candidateId: Int!, $lat: String!, $longitude: String!) {\n"
            + "  saveCandidateLocation(candidateId : $candidateId, lat : $lat, long : $longitude)\n"
            + "}");
    /**
     * Holds the same value that operationId() returns as a literal; the two must be kept equal by
     * hand.
     */
    public static final String OPERATION_ID = "a7de7575f04cea4ef3a521e1098f2ecf50a800b87f3b0dc9f384622d3bad08f4";
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "saveCandidateLocation";
        }
    };
    public final SaveCandidateLocationVariables variables;

    /**
     * candidateId is a primitive int, so only the two strings need a null check; a caller cannot
     * leave the id out, and 0 is passed through as a real value.
     */
    public SaveCandidateLocationMutation(int candidateId, String lat, String longitude) {
        Utils.checkNotNull(lat, "lat == null");
        Utils.checkNotNull(longitude, "longitude == null");
        this.variables = new SaveCandidateLocationVariables(candidateId, lat, longitude);
    }

    // Fixed operation id of this mutation
    public String operationId() {
        // Only sent when composeRequestBody is called with sendOperationId true.
        return "a7de7575f04cea4ef3a521e1098f2ecf50a800b87f3b0dc9f384622d3bad08f4";
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    public Operation.Variables variables() {
        return variables;
    }

    public ResponseFieldMapper<SaveCandidateLocationData> responseFieldMapper() {
        return new SaveCandidateLocationData.SaveCandidateLocationDataMapper();
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    public Object wrapData(Operation.Data data) {
        // Unchecked cast: data from any other operation throws ClassCastException.
        return (SaveCandidateLocationData) data;
    }

    public ByteString composeRequestBody(boolean sendOperationId, boolean sendQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, sendOperationId, sendQueryDocument, scalarTypeAdapters);
    }

    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Puts the query text in the body and leaves the operation id out.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    public ByteString composeRequestBody() {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT);
    }

    public Response parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    public Response parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Wraps the bytes in a new okio Buffer and reuses the BufferedSource overload.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    public Response parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public Response parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    public static final class SaveCandidateLocationVariables extends Operation.Variables {
        /**
         * Ordered as candidateId, lat, longitude by the constructor; transient, and only exposed
         * through an unmodifiable view.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();
        public final int candidateId;
        public final String lat;
        public final String longitude;

        public SaveCandidateLocationVariables(int candidateId, String lat, String longitude) {
            this.candidateId = candidateId;
            this.lat = lat;
            this.longitude = longitude;
            // candidateId is boxed to Integer here, so map readers see an Integer, not an int.
            this.valueMap.put("candidateId", candidateId);
            this.valueMap.put("lat", lat);
            // Key is longitude, the variable name; the server-side argument name long appears only
            // in the query text and the argument map.
            this.valueMap.put("longitude", longitude);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The three keys and their types (int, string, string) must match
                    // $candidateId: Int!, $lat: String! and $longitude: String! in QUERY_DOCUMENT.
                    writer.writeInt("candidateId", candidateId);
                    writer.writeString("lat", lat);
                    writer.writeString("longitude", longitude);
                }
            };
        }

        public Map<String, Object> valueMap() {
            // Returns a read-only view: changes through it throw, but the view reflects the
            // backing map.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class SaveCandidateLocationData implements Operation.Data {
        public static final ResponseField[] RESPONSE_FIELDS;
        public final Boolean saveCandidateLocation;
        public transient volatile String $toString;
        public transient volatile int $hashCode;
        public transient volatile boolean $hashCodeMemoized;

        static {
            // Arguments candidateId, lat and long bound to the $candidateId, $lat and $longitude variables
            Map<String, Object> saveCandidateLocationArguments = new LinkedHashMap<String, Object>(3);
            Map<String, Object> saveCandidateLocationcandidateId = new LinkedHashMap<String, Object>(2);
            saveCandidateLocationcandidateId.put("kind", "Variable");
            saveCandidateLocationcandidateId.put("variableName", "candidateId");
            saveCandidateLocationArguments.put("candidateId", Collections.unmodifiableMap(saveCandidateLocationcandidateId));
            Map<String, Object> saveCandidateLocationlat = new LinkedHashMap<String, Object>(2);
            saveCandidateLocationlat.put("kind", "Variable");
            saveCandidateLocationlat.put("variableName", "lat");
            saveCandidateLocationArguments.put("lat", Collections.unmodifiableMap(saveCandidateLocationlat));
            Map<String, Object> saveCandidateLocationlong = new LinkedHashMap<String, Object>(2);
            saveCandidateLocationlong.put("kind", "Variable");
            saveCandidateLocationlong.put("variableName", "longitude");
            saveCandidateLocationArguments.put("long", Collections.unmodifiableMap(saveCandidateLocationlong));
            // Built with the general constructor and the BOOLEAN type, and marked optional (true),
            // which matches the nullable Boolean field and the constructor that accepts null.
            RESPONSE_FIELDS = new ResponseField[]{new ResponseField(ResponseField.Type.BOOLEAN, "saveCandidateLocation", "saveCandidateLocation", Collections.unmodifiableMap(saveCandidateLocationArguments), true, Collections.emptyList())};
        }

        /**
         * No null check: a null result from the server is kept as null instead of failing the
         * mapping.
         */
        public SaveCandidateLocationData(Boolean saveCandidateLocation) {
            this.saveCandidateLocation = saveCandidateLocation;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // Cached without locking; concurrent first calls compute equal strings. A null
                // result prints as saveCandidateLocation=null.
                $toString = "Data{" + "saveCandidateLocation=" + saveCandidateLocation + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SaveCandidateLocationData) {
                SaveCandidateLocationData that = (SaveCandidateLocationData) o;
                // Two objects whose fields are both null count as equal; otherwise Boolean.equals
                // decides.
                return (this.saveCandidateLocation == null) ? (that.saveCandidateLocation == null) : this.saveCandidateLocation.equals(that.saveCandidateLocation);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Null contributes 0, so a null result hashes to 1 * 1000003 ^ 0 = 1000003.
                // Boolean.TRUE contributes 1231, giving 1000003 ^ 1231.
                h ^= (saveCandidateLocation == null) ? 0 : saveCandidateLocation.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public ResponseFieldMarshaller marshaller() {
            // Passes the Boolean as is, so a null result is written as null under the same
            // descriptor the mapper reads.
            return writer -> writer.writeBoolean(RESPONSE_FIELDS[0], saveCandidateLocation);
        }

        public static final class SaveCandidateLocationDataMapper implements ResponseFieldMapper {
            @Override
            public Object map(ResponseReader reader) {
                // readBoolean may return null for an absent or null field, and the constructor
                // keeps it.
                final Boolean saveCandidateLocation = reader.readBoolean(RESPONSE_FIELDS[0]);
                return new SaveCandidateLocationData(saveCandidateLocation);
            }
        }
    }
}
