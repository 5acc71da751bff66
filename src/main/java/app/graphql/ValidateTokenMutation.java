package app.graphql;

import b.a.a.a.n;
import b.a.a.a.o;
import b.a.a.a.p;
import b.a.a.a.s;
import b.a.a.a.w.h_2;
import b.a.a.a.w.k;
import b.a.a.a.w.m;

import h.i_2;

import java.util.Collections;

/**
 * A mutation with no arguments that returns an object holding a token.
 */
public final class ValidateTokenMutation implements n {
    public static final String QUERY_DOCUMENT = k.a("mutation validateToken {\n"
            + "  validateToken {\n"
            + "    __typename\n"
            + "    token\n"
            + "  }\n"
            + "}");
    public static final p OPERATION_NAME = new p() {
        @Override
        public String a() {
            return "validateToken";
        }
    };

    public ValidateTokenMutation() {
    }

    // Fixed operation id of this mutation
    public String c() {
        // Fixed id for QUERY_DOCUMENT; it must be updated whenever the document text changes.
        return "cd30b1274881d7329570bdfd4e60442060d25e87d47cc8a51fc5f7f364d0736b";
    }

    public String e() {
        return QUERY_DOCUMENT;
    }

    // This mutation takes no variables
    public o.b_2 g() {
        return o.a_4;
    }

    public m<ValidateTokenData> d() {
        return new ValidateTokenData.ValidateTokenDataMapper();
    }

    public p a() {
        return OPERATION_NAME;
    }

    public Object f(o.a t) {
        return (ValidateTokenData) t;
    }

    public i_2 b(boolean scalarTypeAdapters, boolean prefetch, b.a.a.a.a cacheKeyResolver) {
        return h_2.a(this, scalarTypeAdapters, prefetch, cacheKeyResolver);
    }

    public static class ValidateTokenData implements o.a {
        public static final s[] RESPONSE_FIELDS;
        public final ValidateTokenPayload validateToken;
        public transient volatile String $toString;
        public transient volatile int $hashCode1;
        public transient volatile boolean $hashCode;

        static {
            // The object field has no arguments and may be null.
            RESPONSE_FIELDS = new s[]{s.b("validateToken", "validateToken", null, true, Collections.emptyList())};
        }

        public ValidateTokenData(ValidateTokenPayload validateToken) {
            // Null is allowed, because the field is optional.
            this.validateToken = validateToken;
        }

        @Override
        public String toString() {
            if ($toString == null) {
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
                // Two instances that both hold null count as equal.
                return (this.validateToken == null) ? (that.validateToken == null) : this.validateToken.equals(that.validateToken);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCode) {
                int h = 1;
                h *= 1000003;
                // A null payload hashes as 0, so hashCode stays consistent with equals.
                h ^= (validateToken == null) ? 0 : validateToken.hashCode();
                $hashCode1 = h;
                $hashCode = true;
            }
            return $hashCode1;
        }

        public static final class ValidateTokenDataMapper implements m {
            /**
             * One payload mapper is created per data mapper and reused for every read.
             */
            public final ValidateTokenPayload.ValidateTokenPayloadMapper validateTokenPayloadFieldMapper = new ValidateTokenPayload.ValidateTokenPayloadMapper();

            @Override
            public Object a(b.a.a.a.w.n reader) {
                // The nested object is read through ValidateTokenObjectReader, which hands off to
                // the payload mapper.
                final ValidateTokenPayload validateToken = (ValidateTokenPayload) reader.c(RESPONSE_FIELDS[0], new ValidateTokenObjectReader(this));
                return new ValidateTokenData(validateToken);
            }
        }
    }

    public static class ValidateTokenPayload {
        public static final s[] RESPONSE_FIELDS;
        public final String __typename;
        public final String token;
        public transient volatile String $toString;
        public transient volatile int $hashCode1;
        public transient volatile boolean $hashCode;

        static {
            // Both fields are non-null strings, in the order the mapper reads them.
            RESPONSE_FIELDS = new s[]{s.c("__typename", "__typename", null, false, Collections.emptyList()), s.c("token", "token", null, false, Collections.emptyList())};
        }

        public ValidateTokenPayload(String __typename, String token) {
            // Each required field is checked before it is assigned; a null value from the server
            // throws.
            b.a.a.a.w.o.a(__typename, "__typename == null");
            this.__typename = __typename;
            b.a.a.a.w.o.a(token, "token == null");
            this.token = token;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // Unlike the outer class, the label here is ValidateToken, not Data.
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
                return this.__typename.equals(that.__typename) && this.token.equals(that.token);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each field is mixed in with a multiply and an XOR, so field order affects the hash.
            if (!$hashCode) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= token.hashCode();
                $hashCode1 = h;
                $hashCode = true;
            }
            return $hashCode1;
        }

        public static final class ValidateTokenPayloadMapper implements m<ValidateTokenPayload> {
            @Override
            public ValidateTokenPayload a(b.a.a.a.w.n reader) {
                // Indexes 0 and 1 must follow the order of RESPONSE_FIELDS.
                final String __typename = reader.b(RESPONSE_FIELDS[0]);
                final String token = reader.b(RESPONSE_FIELDS[1]);
                return new ValidateTokenPayload(__typename, token);
            }
        }
    }
}
