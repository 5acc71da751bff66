package app.graphql;

import b.a.a.a.n;
import b.a.a.a.o;
import b.a.a.a.p;
import b.a.a.a.s;
import b.a.a.a.w.f_2;
import b.a.a.a.w.g_2;
import b.a.a.a.w.h_2;
import b.a.a.a.w.k;
import b.a.a.a.w.m;

import h.i_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds one resendOtp request, with the non-null mobile value sent as the emailOrMobile argument.
 */
public final class ResendOtpMutation implements n {
    public static final String QUERY_DOCUMENT = k.a("mutation resendOtp($mobile: String!) {\n"
            + "  resendOtp(emailOrMobile: $mobile)\n"
            + "}");
    public static final p OPERATION_NAME = new p() {
        @Override
        public String a() {
            return "resendOtp";
        }
    };
    public final ResendOtpVariables variables;

    public ResendOtpMutation(String mobile) {
        // A null mobile is rejected here, before any variables are built.
        b.a.a.a.w.o.a(mobile, "mobile == null");
        this.variables = new ResendOtpVariables(mobile);
    }

    // Fixed operation id of this mutation
    public String c() {
        // Fixed id that stands for QUERY_DOCUMENT; it has to change whenever the document text
        // changes.
        return "5f8e6f1eb59032975616b760575becaa74fb0dd59068d0cb1fd084e1c07ea277";
    }

    public String e() {
        return QUERY_DOCUMENT;
    }

    public o.b_2 g() {
        return variables;
    }

    public m<ResendOtpData> d() {
        return new ResendOtpData.ResendOtpDataMapper();
    }

    public p a() {
        return OPERATION_NAME;
    }

    public Object f(o.a t) {
        // The cast fails if the data passed in is not a ResendOtpData.
        return (ResendOtpData) t;
    }

    public i_2 b(boolean scalarTypeAdapters, boolean prefetch, b.a.a.a.a cacheKeyResolver) {
        return h_2.a(this, scalarTypeAdapters, prefetch, cacheKeyResolver);
    }

    public static final class ResendOtpVariables extends o.b_2 {
        /**
         * Insertion order is kept, so the map lists variables in the order the constructor adds
         * them.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();
        public final String mobile;

        public ResendOtpVariables(String mobile) {
            this.mobile = mobile;
            // The key has to match the $mobile name in QUERY_DOCUMENT.
            this.valueMap.put("mobile", mobile);
        }

        public f_2 b() {
            return new f_2() {
                @Override
                public void a(g_2 writer) {
                    writer.c("mobile", mobile);
                }
            };
        }

        public Map<String, Object> c() {
            // Callers get a read-only view, so they cannot change the variables after
            // construction.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class ResendOtpData implements o.a {
        public static final s[] RESPONSE_FIELDS;
        public final String resendOtp;
        public transient volatile String $toString;
        public transient volatile int $hashCode1;
        public transient volatile boolean $hashCode;

        static {
            // emailOrMobile argument bound to the $mobile variable
            Map<String, Object> resendOtpArguments = new LinkedHashMap<String, Object>(1);
            // The argument is given as a reference to the mobile variable, not as a literal value.
            Map<String, Object> resendOtpemailOrMobile = new LinkedHashMap<String, Object>(2);
            resendOtpemailOrMobile.put("kind", "Variable");
            resendOtpemailOrMobile.put("variableName", "mobile");
            resendOtpArguments.put("emailOrMobile", Collections.unmodifiableMap(resendOtpemailOrMobile));
            // The field is read as a non-null string, which matches the String! result.
            RESPONSE_FIELDS = new s[]{s.c("resendOtp", "resendOtp", Collections.unmodifiableMap(resendOtpArguments), false, Collections.emptyList())};
        }

        public ResendOtpData(String resendOtp) {
            // A null result from the server makes the constructor throw, because the field is
            // non-null.
            b.a.a.a.w.o.a(resendOtp, "resendOtp == null");
            this.resendOtp = resendOtp;
        }

        @Override
        public String toString() {
            // The text is built once and cached; a race between threads only builds the same
            // string twice.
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
                return this.resendOtp.equals(that.resendOtp);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is cached once computed; this is safe because resendOtp is final.
            if (!$hashCode) {
                int h = 1;
                h *= 1000003;
                h ^= resendOtp.hashCode();
                $hashCode1 = h;
                $hashCode = true;
            }
            return $hashCode1;
        }

        public static final class ResendOtpDataMapper implements m {
            @Override
            public Object a(b.a.a.a.w.n reader) {
                // The field name read here comes from RESPONSE_FIELDS, so it always matches the
                // query.
                final String resendOtp = reader.b(RESPONSE_FIELDS[0]);
                return new ResendOtpData(resendOtp);
            }
        }
    }
}
