package app.graphql;

import app.graphql.type.TruecallerProfileInput;
import app.graphql.type.TruecallerProfileInputMarshaller;

import b.a.a.a.l;
import b.a.a.a.n;
import b.a.a.a.o;
import b.a.a.a.p;
import b.a.a.a.s;
import b.a.a.a.w.k;
import b.a.a.a.w.m;

import h.i_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request and response model for the CandidateLogin mutation. It holds the query text, the
 * operation name, the bound variables and mappers that turn the response into immutable value
 * objects.
 */
public final class CandidateLoginMutation implements n {
    /**
     * The selection set in this document has to match the FIELDS arrays and mappers below. A field
     * added here without a matching reader entry is never mapped, and one removed here while a
     * mapper still reads it breaks parsing.
     */
    public static final String QUERY_DOCUMENT = k.a("mutation CandidateLogin($mobile: String!, $otp: String!, $uniqueId: String!, $acceptTAC: Boolean, $appsFlyerId: String, $isTruecaller: Boolean, $truecallerProfile: TruecallerProfileInput, $whatsappConsent: Boolean) {\n  candidateLoginWithOtp(mobile: $mobile, otp: $otp, uniqueId: $uniqueId, acceptTAC: $acceptTAC, appsFlyerId: $appsFlyerId, isTruecaller: $isTruecaller, truecallerProfile: $truecallerProfile, whatsappConsent: $whatsappConsent) {\n    __typename\n    userInfo {\n      __typename\n      id\n      firstName\n      lastName\n      mobile\n      locationArea {\n        __typename\n        name\n        locationDistrict {\n          __typename\n          name\n        }\n        locationState {\n          __typename\n          name\n        }\n        pincode\n      }\n    }\n    id\n    token\n    refreshToken\n    role\n  }\n}");
    public static final p OPERATION_NAME = new p() {
        @Override
        public String a() {
            return "CandidateLogin";
        }
    };
    /**
     * This is built once in the constructor and returned by g(). The arguments are fixed for the
     * lifetime of the mutation.
     */
    public final Variables variables;

    /**
     * Root of the response. It wraps only the candidateLoginWithOtp result, which is null when the
     * response field is null.
     */
    public static class Data implements o.a {
        public static final s[] FIELDS;
        /**
         * These caches are volatile and transient and are filled lazily. Because all content
         * fields are final, a racing recompute yields the same value, so no lock is needed.
         */
        public volatile transient String cachedString;
        public volatile transient int cachedHashCode;
        public volatile transient boolean hashCodeCached;
        public final CandidateLoginWithOtp candidateLoginWithOtp;

        static {
            s[] fields = new s[1];
            // Every argument is declared as a Variable reference by name. The insertion order of
            // this map follows the argument order in the query document.
            Map<String, Object> arguments = new LinkedHashMap<>(8);
            Map<String, Object> mobileArgument = new LinkedHashMap<>(2);
            mobileArgument.put("kind", "Variable");
            mobileArgument.put("variableName", "mobile");
            arguments.put("mobile", Collections.unmodifiableMap(mobileArgument));
            Map<String, Object> otpArgument = new LinkedHashMap<>(2);
            otpArgument.put("kind", "Variable");
            otpArgument.put("variableName", "otp");
            arguments.put("otp", Collections.unmodifiableMap(otpArgument));
            Map<String, Object> uniqueIdArgument = new LinkedHashMap<>(2);
            uniqueIdArgument.put("kind", "Variable");
            uniqueIdArgument.put("variableName", "uniqueId");
            arguments.put("uniqueId", Collections.unmodifiableMap(uniqueIdArgument));
            Map<String, Object> acceptTACArgument = new LinkedHashMap<>(2);
            acceptTACArgument.put("kind", "Variable");
            acceptTACArgument.put("variableName", "acceptTAC");
            arguments.put("acceptTAC", Collections.unmodifiableMap(acceptTACArgument));
            Map<String, Object> appsFlyerIdArgument = new LinkedHashMap<>(2);
            appsFlyerIdArgument.put("kind", "Variable");
            appsFlyerIdArgument.put("variableName", "appsFlyerId");
            arguments.put("appsFlyerId", Collections.unmodifiableMap(appsFlyerIdArgument));
            Map<String, Object> isTruecallerArgument = new LinkedHashMap<>(2);
            isTruecallerArgument.put("kind", "Variable");
            isTruecallerArgument.put("variableName", "isTruecaller");
            arguments.put("isTruecaller", Collections.unmodifiableMap(isTruecallerArgument));
            Map<String, Object> truecallerProfileArgument = new LinkedHashMap<>(2);
            truecallerProfileArgument.put("kind", "Variable");
            truecallerProfileArgument.put("variableName", "truecallerProfile");
            arguments.put("truecallerProfile", Collections.unmodifiableMap(truecallerProfileArgument));
            Map<String, Object> whatsappConsentArgument = new LinkedHashMap<>(2);
            whatsappConsentArgument.put("kind", "Variable");
            whatsappConsentArgument.put("variableName", "whatsappConsent");
            arguments.put("whatsappConsent", Collections.unmodifiableMap(whatsappConsentArgument));
            // The call passes true in the position that FIELDS marks as nullable, so a null login
            // result here is accepted rather than rejected.
            fields[0] = s.b("candidateLoginWithOtp", "candidateLoginWithOtp", Collections.unmodifiableMap(arguments), true, Collections.emptyList());
            FIELDS = fields;
        }

        public static final class DataMapper implements m {
            public final CandidateLoginWithOtp.CandidateLoginWithOtpMapper candidateLoginWithOtpMapper = new CandidateLoginWithOtp.CandidateLoginWithOtpMapper();

            @Override
            public Object a(b.a.a.a.w.n reader) {
                // Reading goes through CandidateLoginDataReader, which delegates to this mapper's
                // shared candidateLoginWithOtpMapper.
                CandidateLoginWithOtp candidateLoginWithOtp = (CandidateLoginWithOtp) reader.c(Data.FIELDS[0], new CandidateLoginDataReader(this));
                return new Data(candidateLoginWithOtp);
            }
        }

        public Data(CandidateLoginWithOtp candidateLoginWithOtp) {
            this.candidateLoginWithOtp = candidateLoginWithOtp;
        }

        @Override
        public String toString() {
            // The string is built only on the first call. Since the field is final, the cached
            // value can never go stale.
            if (this.cachedString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Data{candidateLoginWithOtp=");
                stringBuilder.append(this.candidateLoginWithOtp);
                stringBuilder.append("}");
                this.cachedString = stringBuilder.toString();
            }
            return this.cachedString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            Data data = (Data) obj;
            CandidateLoginWithOtp candidateLoginWithOtp = this.candidateLoginWithOtp;
            CandidateLoginWithOtp candidateLoginWithOtp2 = data.candidateLoginWithOtp;
            if (candidateLoginWithOtp == null) {
                if (candidateLoginWithOtp2 != null) {
                    return false;
                }
            } else if (!candidateLoginWithOtp.equals(candidateLoginWithOtp2)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeCached) {
                CandidateLoginWithOtp candidateLoginWithOtp = this.candidateLoginWithOtp;
                // This follows the same 1000003 multiply and XOR scheme as the other types, and a
                // null result contributes 0. With a null result the hash is 1000003 ^ 0, which is
                // 1000003.
                this.cachedHashCode = 1000003 ^ (candidateLoginWithOtp == null ? 0 : candidateLoginWithOtp.hashCode());
                this.hashCodeCached = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * This is the login payload. Typename, token, refreshToken and role must be non-null, while
     * userInfo may be null.
     */
    public static class CandidateLoginWithOtp {
        /**
         * The entries are read by index in the mapper. Reordering this array without also changing
         * the indices in the mapper would put values into the wrong fields.
         */
        public static final s[] FIELDS = new s[]{s.c("__typename", "__typename", null, false, Collections.emptyList()), s.b("userInfo", "userInfo", null, true, Collections.emptyList()), s.a("id", "id", null, false, Collections.emptyList()), s.c("token", "token", null, false, Collections.emptyList()), s.c("refreshToken", "refreshToken", null, false, Collections.emptyList()), s.c("role", "role", null, false, Collections.emptyList())};
        public volatile transient String cachedString;
        public volatile transient int cachedHashCode;
        public volatile transient boolean hashCodeCached;
        public final String typename;
        public final UserInfo userInfo;
        public final int id;
        public final String token;
        public final String refreshToken;
        public final String role;

        public static final class CandidateLoginWithOtpMapper implements m<CandidateLoginWithOtp> {
            public final UserInfo.UserInfoMapper userInfoMapper = new UserInfo.UserInfoMapper();

            @Override
            public CandidateLoginWithOtp a(b.a.a.a.w.n reader) {
                s[] fields = CandidateLoginWithOtp.FIELDS;
                String typename = reader.b(fields[0]);
                UserInfo userInfo = (UserInfo) reader.c(fields[1], new b.a.a.a.w.n.a() {
                    @Override
                    public Object a(b.a.a.a.w.n objectReader) {
                        return CandidateLoginWithOtpMapper.this.userInfoMapper.a(objectReader);
                    }
                });
                // The id is read as a primitive int, so it cannot be null.
                int id = reader.a(fields[2]);
                String token = reader.b(fields[3]);
                String refreshToken = reader.b(fields[4]);
                String role = reader.b(fields[5]);
                return new CandidateLoginWithOtp(typename, userInfo, id, token, refreshToken, role);
            }
        }

        public CandidateLoginWithOtp(String typename, UserInfo userInfo, int id, String token, String refreshToken, String role) {
            // A null typename fails at this point. The same applies to token, refreshToken and
            // role further down, so a response missing any of them cannot build this object.
            b.a.a.a.w.o.a(typename, "__typename == null");
            this.typename = typename;
            this.userInfo = userInfo;
            this.id = id;
            b.a.a.a.w.o.a(token, "token == null");
            this.token = token;
            b.a.a.a.w.o.a(refreshToken, "refreshToken == null");
            this.refreshToken = refreshToken;
            b.a.a.a.w.o.a(role, "role == null");
            this.role = role;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                // This output includes token and refreshToken in plain text, so logging the object
                // exposes both credentials.
                stringBuilder.append("CandidateLoginWithOtp{__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", userInfo=");
                stringBuilder.append(this.userInfo);
                stringBuilder.append(", id=");
                stringBuilder.append(this.id);
                stringBuilder.append(", token=");
                stringBuilder.append(this.token);
                stringBuilder.append(", refreshToken=");
                stringBuilder.append(this.refreshToken);
                stringBuilder.append(", role=");
                stringBuilder.append(this.role);
                stringBuilder.append("}");
                this.cachedString = stringBuilder.toString();
            }
            return this.cachedString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof CandidateLoginWithOtp) {
                CandidateLoginWithOtp other = (CandidateLoginWithOtp) obj;
                if (this.typename.equals(other.typename)) {
                    UserInfo userInfo = this.userInfo;
                    // userInfo is compared null-safely because it is the only field here that is
                    // allowed to be null.
                    if ((userInfo == null ? other.userInfo == null : userInfo.equals(other.userInfo)) && this.id == other.id
                            && this.token.equals(other.token) && this.refreshToken.equals(other.refreshToken)
                            && this.role.equals(other.role)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeCached) {
                // Each field is folded in as hash = (hash * 1000003) ^ fieldHash, starting from
                // typename.hashCode() ^ 1000003, and the int arithmetic wraps on overflow. The
                // field order must stay the same as in equals, or equal objects could get
                // different hashes.
                int i = (this.typename.hashCode() ^ 1000003) * 1000003;
                UserInfo userInfo = this.userInfo;
                this.cachedHashCode = ((((i ^ (userInfo == null ? 0 : userInfo.hashCode())) * 1000003 ^ this.id) * 1000003
                        ^ this.token.hashCode()) * 1000003 ^ this.refreshToken.hashCode()) * 1000003 ^ this.role.hashCode();
                this.hashCodeCached = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * This is the candidate's profile. Typename and mobile are required. firstName, lastName and
     * locationArea may be null, which FIELDS marks with the nullable flag set to true.
     */
    public static class UserInfo {
        public static final s[] FIELDS = new s[]{s.c("__typename", "__typename", null, false, Collections.emptyList()), s.a("id", "id", null, false, Collections.emptyList()), s.c("firstName", "firstName", null, true, Collections.emptyList()), s.c("lastName", "lastName", null, true, Collections.emptyList()), s.c("mobile", "mobile", null, false, Collections.emptyList()), s.b("locationArea", "locationArea", null, true, Collections.emptyList())};
        public volatile transient String cachedString;
        public volatile transient int cachedHashCode;
        public volatile transient boolean hashCodeCached;
        public final String typename;
        public final int id;
        public final String firstName;
        public final String lastName;
        public final String mobile;
        public final LocationArea locationArea;

        public static final class UserInfoMapper implements m<UserInfo> {
            public final LocationArea.LocationAreaMapper locationAreaMapper = new LocationArea.LocationAreaMapper();

            @Override
            public UserInfo a(b.a.a.a.w.n reader) {
                s[] fields = UserInfo.FIELDS;
                String typename = reader.b(fields[0]);
                // The indices here must follow the order of UserInfo.FIELDS.
                int id = reader.a(fields[1]);
                String firstName = reader.b(fields[2]);
                String lastName = reader.b(fields[3]);
                String mobile = reader.b(fields[4]);
                LocationArea locationArea = (LocationArea) reader.c(fields[5], new b.a.a.a.w.n.a() {
                    @Override
                    public Object a(b.a.a.a.w.n objectReader) {
                        return UserInfoMapper.this.locationAreaMapper.a(objectReader);
                    }
                });
                return new UserInfo(typename, id, firstName, lastName, mobile, locationArea);
            }
        }

        public UserInfo(String typename, int id, String firstName, String lastName, String mobile, LocationArea locationArea) {
            b.a.a.a.w.o.a(typename, "__typename == null");
            this.typename = typename;
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            // A missing mobile number is rejected even though the names are optional.
            b.a.a.a.w.o.a(mobile, "mobile == null");
            this.mobile = mobile;
            this.locationArea = locationArea;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("UserInfo{__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", id=");
                stringBuilder.append(this.id);
                stringBuilder.append(", firstName=");
                stringBuilder.append(this.firstName);
                stringBuilder.append(", lastName=");
                stringBuilder.append(this.lastName);
                stringBuilder.append(", mobile=");
                stringBuilder.append(this.mobile);
                stringBuilder.append(", locationArea=");
                stringBuilder.append(this.locationArea);
                stringBuilder.append("}");
                this.cachedString = stringBuilder.toString();
            }
            return this.cachedString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof UserInfo) {
                UserInfo userInfo = (UserInfo) obj;
                if (this.typename.equals(userInfo.typename) && this.id == userInfo.id) {
                    String firstName = this.firstName;
                    // Each optional field is compared null-safely. Two nulls count as equal.
                    if (firstName == null ? userInfo.firstName == null : firstName.equals(userInfo.firstName)) {
                        String lastName = this.lastName;
                        if ((lastName == null ? userInfo.lastName == null : lastName.equals(userInfo.lastName))
                                && this.mobile.equals(userInfo.mobile)) {
                            LocationArea locationArea = this.locationArea;
                            if (locationArea == null ? userInfo.locationArea == null : locationArea.equals(userInfo.locationArea)) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeCached) {
                int i = ((this.typename.hashCode() ^ 1000003) * 1000003 ^ this.id) * 1000003;
                // A null optional field contributes 0 to the hash, which matches the
                // null-equals-null rule in equals.
                int i1 = (i ^ (this.firstName == null ? 0 : this.firstName.hashCode())) * 1000003;
                int i2 = ((i1 ^ (this.lastName == null ? 0 : this.lastName.hashCode())) * 1000003 ^ this.mobile.hashCode()) * 1000003;
                this.cachedHashCode = i2 ^ (this.locationArea != null ? this.locationArea.hashCode() : 0);
                this.hashCodeCached = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * This is the candidate's area. Every field is required, so district and state are nested
     * objects that are never null once construction succeeds.
     */
    public static class LocationArea {
        public static final s[] FIELDS = new s[]{s.c("__typename", "__typename", null, false, Collections.emptyList()), s.c("name", "name", null, false, Collections.emptyList()), s.b("locationDistrict", "locationDistrict", null, false, Collections.emptyList()), s.b("locationState", "locationState", null, false, Collections.emptyList()), s.a("pincode", "pincode", null, false, Collections.emptyList())};
        public volatile transient String cachedString;
        public volatile transient int cachedHashCode;
        public volatile transient boolean hashCodeCached;
        public final String typename;
        public final String name;
        public final LocationDistrict locationDistrict;
        public final LocationState locationState;
        public final int pincode;

        public static final class LocationAreaMapper implements m<LocationArea> {
            public final LocationDistrict.LocationDistrictMapper locationDistrictMapper = new LocationDistrict.LocationDistrictMapper();
            public final LocationState.LocationStateMapper locationStateMapper = new LocationState.LocationStateMapper();

            @Override
            public LocationArea a(b.a.a.a.w.n reader) {
                s[] fields = LocationArea.FIELDS;
                String typename = reader.b(fields[0]);
                String name = reader.b(fields[1]);
                LocationDistrict locationDistrict = (LocationDistrict) reader.c(fields[2], new b.a.a.a.w.n.a() {
                    @Override
                    public Object a(b.a.a.a.w.n objectReader) {
                        return LocationAreaMapper.this.locationDistrictMapper.a(objectReader);
                    }
                });
                LocationState locationState = (LocationState) reader.c(fields[3], new b.a.a.a.w.n.a() {
                    @Override
                    public Object a(b.a.a.a.w.n objectReader) {
                        return LocationAreaMapper.this.locationStateMapper.a(objectReader);
                    }
                });
                // The pincode is held as an int, so any leading zero in the value cannot be kept.
                int pincode = reader.a(fields[4]);
                return new LocationArea(typename, name, locationDistrict, locationState, pincode);
            }
        }

        public LocationArea(String typename, String name, LocationDistrict locationDistrict, LocationState locationState, int pincode) {
            b.a.a.a.w.o.a(typename, "__typename == null");
            this.typename = typename;
            b.a.a.a.w.o.a(name, "name == null");
            this.name = name;
            // In FIELDS, district and state are declared with the nullable flag set to false. A
            // null from the reader therefore fails construction here instead of being stored.
            b.a.a.a.w.o.a(locationDistrict, "locationDistrict == null");
            this.locationDistrict = locationDistrict;
            b.a.a.a.w.o.a(locationState, "locationState == null");
            this.locationState = locationState;
            this.pincode = pincode;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("LocationArea{__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", name=");
                stringBuilder.append(this.name);
                stringBuilder.append(", locationDistrict=");
                stringBuilder.append(this.locationDistrict);
                stringBuilder.append(", locationState=");
                stringBuilder.append(this.locationState);
                stringBuilder.append(", pincode=");
                stringBuilder.append(this.pincode);
                stringBuilder.append("}");
                this.cachedString = stringBuilder.toString();
            }
            return this.cachedString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof LocationArea) {
                LocationArea locationArea = (LocationArea) obj;
                return this.typename.equals(locationArea.typename) && this.name.equals(locationArea.name)
                        && this.locationDistrict.equals(locationArea.locationDistrict)
                        && this.locationState.equals(locationArea.locationState) && this.pincode == locationArea.pincode;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeCached) {
                // No null checks are needed in this hash, because the constructor guarantees every
                // reference field is non-null.
                this.cachedHashCode = ((((this.typename.hashCode() ^ 1000003) * 1000003 ^ this.name.hashCode()) * 1000003
                        ^ this.locationDistrict.hashCode()) * 1000003 ^ this.locationState.hashCode()) * 1000003 ^ this.pincode;
                this.hashCodeCached = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * This holds the district name. Both fields are required, and the shape is identical to
     * LocationState.
     */
    public static class LocationDistrict {
        public static final s[] FIELDS = new s[]{s.c("__typename", "__typename", null, false, Collections.emptyList()), s.c("name", "name", null, false, Collections.emptyList())};
        public volatile transient String cachedString;
        public volatile transient int cachedHashCode;
        public volatile transient boolean hashCodeCached;
        public final String typename;
        public final String name;

        public static final class LocationDistrictMapper implements m<LocationDistrict> {
            @Override
            public LocationDistrict a(b.a.a.a.w.n reader) {
                s[] fields = LocationDistrict.FIELDS;
                String typename = reader.b(fields[0]);
                String name = reader.b(fields[1]);
                return new LocationDistrict(typename, name);
            }
        }

        public LocationDistrict(String typename, String name) {
            b.a.a.a.w.o.a(typename, "__typename == null");
            this.typename = typename;
            b.a.a.a.w.o.a(name, "name == null");
            this.name = name;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("LocationDistrict{__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", name=");
                stringBuilder.append(this.name);
                stringBuilder.append("}");
                this.cachedString = stringBuilder.toString();
            }
            return this.cachedString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof LocationDistrict) {
                LocationDistrict locationDistrict = (LocationDistrict) obj;
                return this.typename.equals(locationDistrict.typename) && this.name.equals(locationDistrict.name);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeCached) {
                this.cachedHashCode = (this.typename.hashCode() ^ 1000003) * 1000003 ^ this.name.hashCode();
                this.hashCodeCached = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * This holds the state name. Both fields are required, and the shape is identical to
     * LocationDistrict.
     */
    public static class LocationState {
        public static final s[] FIELDS = new s[]{s.c("__typename", "__typename", null, false, Collections.emptyList()), s.c("name", "name", null, false, Collections.emptyList())};
        public volatile transient String cachedString;
        public volatile transient int cachedHashCode;
        public volatile transient boolean hashCodeCached;
        public final String typename;
        public final String name;

        public static final class LocationStateMapper implements m<LocationState> {
            @Override
            public LocationState a(b.a.a.a.w.n reader) {
                s[] fields = LocationState.FIELDS;
                String typename = reader.b(fields[0]);
                String name = reader.b(fields[1]);
                return new LocationState(typename, name);
            }
        }

        public LocationState(String typename, String name) {
            b.a.a.a.w.o.a(typename, "__typename == null");
            this.typename = typename;
            b.a.a.a.w.o.a(name, "name == null");
            this.name = name;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("LocationState{__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", name=");
                stringBuilder.append(this.name);
                stringBuilder.append("}");
                this.cachedString = stringBuilder.toString();
            }
            return this.cachedString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof LocationState) {
                LocationState locationState = (LocationState) obj;
                return this.typename.equals(locationState.typename) && this.name.equals(locationState.name);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeCached) {
                this.cachedHashCode = (this.typename.hashCode() ^ 1000003) * 1000003 ^ this.name.hashCode();
                this.hashCodeCached = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * Bound arguments for the mutation. mobile, otp and uniqueId are always present. Each wrapped
     * argument is included only when its defined flag b is set, and a is the value it carries.
     */
    public static final class Variables extends o.b_2 {
        /**
         * This map mirrors exactly what the marshaller in b() writes. An argument whose flag is
         * unset is left out entirely rather than written as null, so the server can tell apart a
         * value that was never set.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        public final String mobile;
        public final String otp;
        public final String uniqueId;
        public final l<Boolean> acceptTAC;
        public final l<String> appsFlyerId;
        public final l<Boolean> isTruecaller;
        public final l<TruecallerProfileInput> truecallerProfile;
        public final l<Boolean> whatsappConsent;

        public Variables(String mobile, String otp, String uniqueId, l<Boolean> acceptTAC, l<String> appsFlyerId, l<Boolean> isTruecaller, l<TruecallerProfileInput> truecallerProfile, l<Boolean> whatsappConsent) {
            this.mobile = mobile;
            this.otp = otp;
            this.uniqueId = uniqueId;
            this.acceptTAC = acceptTAC;
            this.appsFlyerId = appsFlyerId;
            this.isTruecaller = isTruecaller;
            this.truecallerProfile = truecallerProfile;
            this.whatsappConsent = whatsappConsent;
            this.valueMap.put("mobile", mobile);
            this.valueMap.put("otp", otp);
            this.valueMap.put("uniqueId", uniqueId);
            // A wrapper that is defined but holds a null value still puts the key, with null as
            // its value.
            if (acceptTAC.b) {
                this.valueMap.put("acceptTAC", acceptTAC.a);
            }
            if (appsFlyerId.b) {
                this.valueMap.put("appsFlyerId", appsFlyerId.a);
            }
            if (isTruecaller.b) {
                this.valueMap.put("isTruecaller", isTruecaller.a);
            }
            if (truecallerProfile.b) {
                this.valueMap.put("truecallerProfile", truecallerProfile.a);
            }
            if (whatsappConsent.b) {
                this.valueMap.put("whatsappConsent", whatsappConsent.a);
            }
        }

        @Override
        public Map<String, Object> c() {
            // Callers get a read-only view, while this object still owns the underlying map.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public b.a.a.a.w.f_2 b() {
            return new b.a.a.a.w.f_2() {
                @Override
                public void a(b.a.a.a.w.g_2 writer) {
                    // The write order and the defined checks must match the constructor, so that
                    // the serialized variables agree with c().
                    writer.c("mobile", Variables.this.mobile);
                    writer.c("otp", Variables.this.otp);
                    writer.c("uniqueId", Variables.this.uniqueId);
                    if (Variables.this.acceptTAC.b) {
                        writer.d("acceptTAC", Variables.this.acceptTAC.a);
                    }
                    if (Variables.this.appsFlyerId.b) {
                        writer.c("appsFlyerId", Variables.this.appsFlyerId.a);
                    }
                    if (Variables.this.isTruecaller.b) {
                        writer.d("isTruecaller", Variables.this.isTruecaller.a);
                    }
                    if (Variables.this.truecallerProfile.b) {
                        // A defined but null profile is written as null. A non-null profile is
                        // wrapped in its marshaller so it is sent as a nested input object.
                        writer.b("truecallerProfile", Variables.this.truecallerProfile.a != null ? new TruecallerProfileInputMarshaller((TruecallerProfileInput) Variables.this.truecallerProfile.a) : null);
                    }
                    if (Variables.this.whatsappConsent.b) {
                        writer.d("whatsappConsent", Variables.this.whatsappConsent.a);
                    }
                }
            };
        }
    }

    @Override
    public o.b_2 g() {
        return this.variables;
    }

    public CandidateLoginMutation(String mobile, String otp, String uniqueId, l<Boolean> acceptTAC, l<String> appsFlyerId, l<Boolean> isTruecaller, l<TruecallerProfileInput> truecallerProfile, l<Boolean> whatsappConsent) {
        // Every wrapper must be non-null even when its value is absent. Callers pass an undefined
        // wrapper instead of null.
        b.a.a.a.w.o.a(mobile, "mobile == null");
        b.a.a.a.w.o.a(otp, "otp == null");
        b.a.a.a.w.o.a(uniqueId, "uniqueId == null");
        b.a.a.a.w.o.a(acceptTAC, "acceptTAC == null");
        b.a.a.a.w.o.a(appsFlyerId, "appsFlyerId == null");
        b.a.a.a.w.o.a(isTruecaller, "isTruecaller == null");
        b.a.a.a.w.o.a(truecallerProfile, "truecallerProfile == null");
        b.a.a.a.w.o.a(whatsappConsent, "whatsappConsent == null");
        this.variables = new Variables(mobile, otp, uniqueId, acceptTAC, appsFlyerId, isTruecaller, truecallerProfile, whatsappConsent);
    }

    @Override
    public p a() {
        return OPERATION_NAME;
    }

    @Override
    public i_2 b(boolean sendOperationId, boolean sendQueryDocument, b.a.a.a.a adapters) {
        return b.a.a.a.w.h_2.a(this, sendOperationId, sendQueryDocument, adapters);
    }

    @Override
    public String c() {
        // This fixed identifier of the operation is sent when operation ids are requested. It must
        // be kept in step with QUERY_DOCUMENT.
        return "2545c3aad24d0c5c363c15ee63751a86193b9f1747e2e533030832f263fb2587";
    }

    @Override
    public m<Data> d() {
        // A fresh mapper is created on each call, so no mapper state is shared between responses.
        return new Data.DataMapper();
    }

    @Override
    public String e() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Object f(o.a data) {
        // This assumes the parsed data came from this operation's DataMapper. Any other o.a
        // implementation would throw a ClassCastException here.
        return (Data) data;
    }
}
