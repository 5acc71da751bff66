/*
 * Builds and decodes the validateToken GraphQL mutation, which takes no variables and returns an
 * optional object with non-null __typename and token strings. The mutation supplies the query text
 * and empty variables to the request composer. On the response side, parse hands off to
 * SimpleOperationResponseParser with ValidateTokenDataMapper. That mapper reads the nested object
 * through a ValidateTokenObjectReader, which calls back into the mapper's
 * ValidateTokenPayloadMapper to build a ValidateTokenPayload. Both ValidateTokenData and
 * ValidateTokenPayload cache their string forms and hash codes on first use.
 */
package app.graphql;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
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

public final class ValidateTokenMutation implements Mutation {
    /**
     * The selection asks for __typename and token, in that order, which is the order of
     * ValidateTokenPayload.RESPONSE_FIELDS.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation validateToken {\n"
            + "  validateToken {\n"
            + "    __typename\n"
            + "    token\n"
            + "  }\n"
            + "}");
    /**
     * Same value as the literal in operationId(); the two must match.
     */
    public static final String OPERATION_ID = "cd30b1274881d7329570bdfd4e60442060d25e87d47cc8a51fc5f7f364d0736b";
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "validateToken";
        }
    };

    /**
     * Nothing to hold: the operation has no variables.
     */
    public ValidateTokenMutation() {
    }

    // Fixed operation id of this mutation
    public String operationId() {
        return "cd30b1274881d7329570bdfd4e60442060d25e87d47cc8a51fc5f7f364d0736b";
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    // This mutation takes no variables
    public Operation.Variables variables() {
        return Operation.EMPTY_VARIABLES;
    }

    public ResponseFieldMapper<ValidateTokenData> responseFieldMapper() {
        return new ValidateTokenData.ValidateTokenDataMapper();
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    public Object wrapData(Operation.Data data) {
        // Unchecked cast; data from another operation throws ClassCastException.
        return (ValidateTokenData) data;
    }

    public ByteString composeRequestBody(boolean sendOperationId, boolean sendQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, sendOperationId, sendQueryDocument, scalarTypeAdapters);
    }

    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Sends the query text and omits the operation id.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    public ByteString composeRequestBody() {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT);
    }

    public Response parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    public Response parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Wraps the bytes in a new okio Buffer for the BufferedSource overload.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    public Response parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public Response parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    public static class ValidateTokenData implements Operation.Data {
        public static final ResponseField[] RESPONSE_FIELDS;
        public final ValidateTokenPayload validateToken;
        public transient volatile String $toString;
        public transient volatile int $hashCode;
        public transient volatile boolean $hashCodeMemoized;

        static {
            // One descriptor for the validateToken object field: no arguments (null) and optional
            // (true), so the payload may be absent.
            RESPONSE_FIELDS = new ResponseField[]{ResponseField.forObject("validateToken", "validateToken", null, true, Collections.emptyList())};
        }

        /**
         * No null check, because the descriptor marks the object as optional.
         */
        public ValidateTokenData(ValidateTokenPayload validateToken) {
            this.validateToken = validateToken;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // The nested payload's own toString is used, so the cached text embeds the
                // payload's cached text.
                $toString = "Data{" + "validateToken=" + validateToken + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ValidateTokenData) {
                ValidateTokenData that = (ValidateTokenData) o;
                // Two null payloads are equal; otherwise the payloads' equals compares __typename
                // and token.
                return (this.validateToken == null) ? (that.validateToken == null) : this.validateToken.equals(that.validateToken);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // A null payload contributes 0, giving 1000003; otherwise the payload's own
                // memoized hash is folded in.
                h ^= (validateToken == null) ? 0 : validateToken.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public ResponseFieldMarshaller marshaller() {
            // A null payload is written as a null object, not as an object with empty fields.
            return writer -> writer.writeObject(RESPONSE_FIELDS[0], validateToken != null ? validateToken.marshaller() : null);
        }

        public static final class ValidateTokenDataMapper implements ResponseFieldMapper {
            /**
             * Created once per data mapper and reached by ValidateTokenObjectReader through this
             * public field.
             */
            public final ValidateTokenPayload.ValidateTokenPayloadMapper validateTokenPayloadFieldMapper = new ValidateTokenPayload.ValidateTokenPayloadMapper();

            @Override
            public Object map(ResponseReader reader) {
                // readObject calls the ObjectReader only for the nested object. The cast assumes
                // that reader returns a ValidateTokenPayload, which ValidateTokenObjectReader
                // does.
                final ValidateTokenPayload validateToken = (ValidateTokenPayload) reader.readObject(RESPONSE_FIELDS[0], new ValidateTokenObjectReader(this));
                return new ValidateTokenData(validateToken);
            }
        }
    }

    public static class ValidateTokenPayload {
        public static final ResponseField[] RESPONSE_FIELDS;
        public final String __typename;
        public final String token;
        public transient volatile String $toString;
        public transient volatile int $hashCode;
        public transient volatile boolean $hashCodeMemoized;

        static {
            // Two descriptors, both non-optional strings with no arguments: index 0 is __typename
            // and index 1 is token. The mapper and marshaller rely on this order.
            RESPONSE_FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("token", "token", null, false, Collections.emptyList())};
        }

        public ValidateTokenPayload(String __typename, String token) {
            // Each value is checked before it is stored, so the first null of __typename or token
            // stops construction.
            Utils.checkNotNull(__typename, "__typename == null");
            this.__typename = __typename;
            Utils.checkNotNull(token, "token == null");
            this.token = token;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // Computed once without locking; concurrent first calls build the same text.
                $toString = "ValidateToken{" + "__typename=" + __typename + ", "
                        + "token=" + token + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ValidateTokenPayload) {
                ValidateTokenPayload that = (ValidateTokenPayload) o;
                // Both fields are non-null by construction, so they are compared directly and both
                // must match.
                return this.__typename.equals(that.__typename) && this.token.equals(that.token);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Two-field fold: h = ((1 * 1000003) ^ typenameHash) * 1000003 ^ tokenHash. Int
            // overflow wraps silently, which is fine for a hash.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= token.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                // Field order matches RESPONSE_FIELDS and the mapper's reads.
                writer.writeString(RESPONSE_FIELDS[0], __typename);
                writer.writeString(RESPONSE_FIELDS[1], token);
            };
        }

        public static final class ValidateTokenPayloadMapper implements ResponseFieldMapper<ValidateTokenPayload> {
            @Override
            public ValidateTokenPayload map(ResponseReader reader) {
                // Reads by descriptor index; a null for either field makes the constructor throw.
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                final String token = reader.readString(RESPONSE_FIELDS[1]);
                return new ValidateTokenPayload(__typename, token);
            }
        }
    }
}
