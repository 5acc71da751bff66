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
 * Asks the server to send an OTP by SMS to the given mobile number.
 */
public final class SendOtpViaSmsMutation implements n {
    public static final String QUERY_DOCUMENT = k.a("mutation sendOtpViaSms($mobile: String!) {\n"
            + "  sendOtpViaSms(mobileNumber: $mobile)\n"
            + "}");
    public static final p OPERATION_NAME = new p() {
        @Override
        public String a() {
            return "sendOtpViaSms";
        }
    };
    public final SendOtpViaSmsVariables variables;

    public SendOtpViaSmsMutation(String mobile) {
        // A null mobile is rejected before the variables are built.
        b.a.a.a.w.o.a(mobile, "mobile == null");
        this.variables = new SendOtpViaSmsVariables(mobile);
    }

    // Fixed operation id of this mutation
    public String c() {
        // Fixed id for QUERY_DOCUMENT; it must change whenever the document text changes.
        return "96fbbfd545ca04a886079a548b6bd6b2083f8398e9379b2a1e43609b3735d247";
    }

    public String e() {
        return QUERY_DOCUMENT;
    }

    public o.b_2 g() {
        return variables;
    }

    public m<SendOtpViaSmsData> d() {
        return new SendOtpViaSmsData.SendOtpViaSmsDataMapper();
    }

    public p a() {
        return OPERATION_NAME;
    }

    public Object f(o.a t) {
        return (SendOtpViaSmsData) t;
    }

    public i_2 b(boolean scalarTypeAdapters, boolean prefetch, b.a.a.a.a cacheKeyResolver) {
        return h_2.a(this, scalarTypeAdapters, prefetch, cacheKeyResolver);
    }

    public static final class SendOtpViaSmsVariables extends o.b_2 {
        public final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();
        public final String mobile;

        public SendOtpViaSmsVariables(String mobile) {
            this.mobile = mobile;
            // The key has to match $mobile in QUERY_DOCUMENT.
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
            // Read-only view, so callers cannot change the variables.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class SendOtpViaSmsData implements o.a {
        public static final s[] RESPONSE_FIELDS;
        public final String sendOtpViaSms;
        public transient volatile String $toString;
        public transient volatile int $hashCode1;
        public transient volatile boolean $hashCode;

        static {
            // mobileNumber argument bound to the $mobile variable
            Map<String, Object> sendOtpViaSmsArguments = new LinkedHashMap<String, Object>(1);
            Map<String, Object> sendOtpViaSmsmobileNumber = new LinkedHashMap<String, Object>(2);
            sendOtpViaSmsmobileNumber.put("kind", "Variable");
            // The mobileNumber argument takes its value from the mobile variable.
            sendOtpViaSmsmobileNumber.put("variableName", "mobile");
            sendOtpViaSmsArguments.put("mobileNumber", Collections.unmodifiableMap(sendOtpViaSmsmobileNumber));
            // Read as a non-null string result.
            RESPONSE_FIELDS = new s[]{s.c("sendOtpViaSms", "sendOtpViaSms", Collections.unmodifiableMap(sendOtpViaSmsArguments), false, Collections.emptyList())};
        }

        public SendOtpViaSmsData(String sendOtpViaSms) {
            // A null result makes the constructor throw.
            b.a.a.a.w.o.a(sendOtpViaSms, "sendOtpViaSms == null");
            this.sendOtpViaSms = sendOtpViaSms;
        }

        @Override
        public String toString() {
            // The string is built once and cached, which is allowed because the field is final.
            if ($toString == null) {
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
                return this.sendOtpViaSms.equals(that.sendOtpViaSms);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is computed once and then cached; the flag is set only after the value is
            // stored.
            if (!$hashCode) {
                int h = 1;
                h *= 1000003;
                h ^= sendOtpViaSms.hashCode();
                $hashCode1 = h;
                $hashCode = true;
            }
            return $hashCode1;
        }

        public static final class SendOtpViaSmsDataMapper implements m {
            @Override
            public Object a(b.a.a.a.w.n reader) {
                // The read uses the field descriptor from RESPONSE_FIELDS.
                final String sendOtpViaSms = reader.b(RESPONSE_FIELDS[0]);
                return new SendOtpViaSmsData(sendOtpViaSms);
            }
        }
    }
}
