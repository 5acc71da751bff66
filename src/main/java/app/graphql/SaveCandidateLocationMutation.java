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
 * Sends a candidate's location; lat and longitude go as strings, and candidateId goes as an int.
 */
public final class SaveCandidateLocationMutation implements n {
    public static final String QUERY_DOCUMENT = k.a("mutation saveCandidateLocation($candidateId: Int!, $lat: String!, $longitude: String!) {\n"
            + "  saveCandidateLocation(candidateId : $candidateId, lat : $lat, long : $longitude)\n"
            + "}");
    public static final p OPERATION_NAME = new p() {
        @Override
        public String a() {
            return "saveCandidateLocation";
        }
    };
    public final SaveCandidateLocationVariables variables;

    public SaveCandidateLocationMutation(int candidateId, String lat, String longitude) {
        // Both coordinate strings must be non-null; candidateId is a primitive and cannot be null.
        b.a.a.a.w.o.a(lat, "lat == null");
        b.a.a.a.w.o.a(longitude, "longitude == null");
        this.variables = new SaveCandidateLocationVariables(candidateId, lat, longitude);
    }

    // Fixed operation id of this mutation
    public String c() {
        // Fixed id for QUERY_DOCUMENT; it must be kept in step with any change to the document.
        return "a7de7575f04cea4ef3a521e1098f2ecf50a800b87f3b0dc9f384622d3bad08f4";
    }

    public String e() {
        return QUERY_DOCUMENT;
    }

    public o.b_2 g() {
        return variables;
    }

    public m<SaveCandidateLocationData> d() {
        return new SaveCandidateLocationData.SaveCandidateLocationDataMapper();
    }

    public p a() {
        return OPERATION_NAME;
    }

    public Object f(o.a t) {
        return (SaveCandidateLocationData) t;
    }

    public i_2 b(boolean scalarTypeAdapters, boolean prefetch, b.a.a.a.a cacheKeyResolver) {
        return h_2.a(this, scalarTypeAdapters, prefetch, cacheKeyResolver);
    }

    public static final class SaveCandidateLocationVariables extends o.b_2 {
        public final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();
        public final int candidateId;
        public final String lat;
        public final String longitude;

        public SaveCandidateLocationVariables(int candidateId, String lat, String longitude) {
            this.candidateId = candidateId;
            this.lat = lat;
            this.longitude = longitude;
            // These keys must match the variable names in QUERY_DOCUMENT, so the key is longitude,
            // not long.
            this.valueMap.put("candidateId", candidateId);
            this.valueMap.put("lat", lat);
            this.valueMap.put("longitude", longitude);
        }

        public f_2 b() {
            return new f_2() {
                @Override
                public void a(g_2 writer) {
                    // candidateId is written as an int; the two coordinates are written as
                    // strings.
                    writer.a("candidateId", candidateId);
                    writer.c("lat", lat);
                    writer.c("longitude", longitude);
                }
            };
        }

        public Map<String, Object> c() {
            // Read-only view of the variables, in insertion order.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class SaveCandidateLocationData implements o.a {
        public static final s[] RESPONSE_FIELDS;
        public final Boolean saveCandidateLocation;
        public transient volatile String $toString;
        public transient volatile int $hashCode1;
        public transient volatile boolean $hashCode;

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
            // The argument key is long, but it points to the longitude variable; the two names are
            // kept apart on purpose.
            saveCandidateLocationArguments.put("long", Collections.unmodifiableMap(saveCandidateLocationlong));
            // The result is a nullable Boolean, marked with the true flag, unlike the String
            // fields of the OTP mutations.
            RESPONSE_FIELDS = new s[]{new s(s.c_2.BOOLEAN, "saveCandidateLocation", "saveCandidateLocation", Collections.unmodifiableMap(saveCandidateLocationArguments), true, Collections.emptyList())};
        }

        /**
         * There is no null check, because the server may return null for this field.
         */
        public SaveCandidateLocationData(Boolean saveCandidateLocation) {
            this.saveCandidateLocation = saveCandidateLocation;
        }

        @Override
        public String toString() {
            if ($toString == null) {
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
                // Two instances that both hold null count as equal.
                return (this.saveCandidateLocation == null) ? (that.saveCandidateLocation == null) : this.saveCandidateLocation.equals(that.saveCandidateLocation);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCode) {
                int h = 1;
                h *= 1000003;
                // A null value hashes as 0, so hashCode stays consistent with equals.
                h ^= (saveCandidateLocation == null) ? 0 : saveCandidateLocation.hashCode();
                $hashCode1 = h;
                $hashCode = true;
            }
            return $hashCode1;
        }

        public static final class SaveCandidateLocationDataMapper implements m {
            @Override
            public Object a(b.a.a.a.w.n reader) {
                // The value may be null; it is passed through without a check.
                final Boolean saveCandidateLocation = reader.d(RESPONSE_FIELDS[0]);
                return new SaveCandidateLocationData(saveCandidateLocation);
            }
        }
    }
}
