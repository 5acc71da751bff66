/*
 * Builds a GraphQL login mutation from a mobile number, OTP, uniqueId and optional inputs, and
 * maps the returned login result into immutable objects. The constructor checks its arguments and
 * builds one Variables, whose valueMap and marshaller both leave out undefined optional inputs.
 * For parsing, DataMapper reads candidateLoginWithOtp, that mapper reads userInfo, then
 * locationArea, then locationDistrict and locationState, each level read by index from its static
 * FIELDS. Every response class rejects nulls for required fields, can marshal itself back through
 * the same FIELDS, and caches its toString and hashCode on first use.
 */
package app.graphql;

import app.graphql.type.TruecallerProfileInput;

import com.apollographql.apollo.api.Input;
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

public final class CandidateLoginMutation implements Mutation {
    /**
     * The variables and selection set here must stay in step with Data.FIELDS and each nested
     * FIELDS array, because the mappers read exactly those fields, by index and in that order.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation CandidateLogin($mobile: String!, $otp: String!, $uniqueId: String!, $acceptTAC: Boolean, $appsFlyerId: String, $isTruecaller: Boolean, $truecallerProfile: TruecallerProfileInput, $whatsappConsent: Boolean) {\n  candidateLoginWithOtp(mobile: $mobile, otp: $otp, uniqueId: $uniqueId, acceptTAC: $acceptTAC, appsFlyerId: $appsFlyerId, isTruecaller: $isTruecaller, truecallerProfile: $truecallerProfile, whatsappConsent: $whatsappConsent) {\n    __typename\n    userInfo {\n      __typename\n      id\n      firstName\n      lastName\n      mobile\n      locationArea {\n        __typename\n        name\n        locationDistrict {\n          __typename\n          name\n        }\n        locationState {\n          __typename\n          name\n        }\n        pincode\n      }\n    }\n    id\n    token\n    refreshToken\n    role\n  }\n}");
    /**
     * Anonymous implementation that returns the same literal on every call; name() hands out this
     * single shared instance.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "CandidateLogin";
        }
    };
    /**
     * This is built once in the constructor and returned by variables(). The arguments are fixed for the
     * lifetime of the mutation.
     */
    public final Variables variables;

    /**
     * Root of the parsed response, holding the single top-level field, which may be null because
     * its FIELDS entry is marked optional.
     */
    public static class Data implements Operation.Data {
        /**
         * One-entry array; index 0 describes candidateLoginWithOtp with its eight arguments, and
         * both marshaller and DataMapper rely on that index.
         */
        public static final ResponseField[] FIELDS;
        /**
         * Filled on the first toString call; transient keeps it out of serialization, and volatile
         * makes a value written by one thread visible to others.
         */
        public volatile transient String cachedString;
        /**
         * Meaningful only once hashCodeCached is true; the flag is written after this value, so a
         * thread that sees the flag set also sees the hash.
         */
        public volatile transient int cachedHashCode;
        public volatile transient boolean hashCodeCached;
        public final CandidateLoginWithOtp candidateLoginWithOtp;

        static {
            ResponseField[] fields = new ResponseField[1];
            // Each of the eight arguments maps to a kind/variableName pair, so the field refers to
            // the operation variables by name instead of carrying literal values; LinkedHashMap
            // keeps them in declaration order.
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
            // The true argument marks the field optional, so the response may carry no object here
            // and candidateLoginWithOtp may then be null.
            fields[0] = ResponseField.forObject("candidateLoginWithOtp", "candidateLoginWithOtp", Collections.unmodifiableMap(arguments), true, Collections.emptyList());
            FIELDS = fields;
        }

        public ResponseFieldMarshaller marshaller() {
            // Writes null for the field when there is no login object, instead of calling
            // marshaller() on a null reference.
            return writer -> {
                writer.writeObject(FIELDS[0], candidateLoginWithOtp != null ? candidateLoginWithOtp.marshaller() : null);
            };
        }

        /**
         * Entry point of parsing: responseFieldMapper() creates a fresh one per call, and it owns
         * the chain of nested mappers, each built once as a field of its parent mapper.
         */
        public static final class DataMapper implements ResponseFieldMapper {
            /**
             * Public so CandidateLoginDataReader can reach it; created once per DataMapper and
             * reused for every nested object read through that mapper.
             */
            public final CandidateLoginWithOtp.CandidateLoginWithOtpMapper candidateLoginWithOtpMapper = new CandidateLoginWithOtp.CandidateLoginWithOtpMapper();

            @Override
            public Object map(ResponseReader reader) {
                // readObject hands the nested JSON object to a CandidateLoginDataReader wrapping
                // this mapper, which delegates to candidateLoginWithOtpMapper; the cast holds
                // because that mapper returns CandidateLoginWithOtp.
                CandidateLoginWithOtp candidateLoginWithOtp = (CandidateLoginWithOtp) reader.readObject(Data.FIELDS[0], new CandidateLoginDataReader(this));
                return new Data(candidateLoginWithOtp);
            }
        }

        /**
         * No null check, because the field is optional; a Data with no login result is valid.
         */
        public Data(CandidateLoginWithOtp candidateLoginWithOtp) {
            this.candidateLoginWithOtp = candidateLoginWithOtp;
        }

        @Override
        public String toString() {
            // Built on the first call and reused, which is sound because every field is final; two
            // threads racing here may each build the string, but both get the same text.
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
            // Null-aware comparison: two Data objects with null children are equal, and a null
            // child never equals a non-null one.
            if (this.candidateLoginWithOtp == null) {
                if (data.candidateLoginWithOtp != null) {
                    return false;
                }
            } else if (!this.candidateLoginWithOtp.equals(data.candidateLoginWithOtp)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeCached) {
                // With a null child the result is 1000003 ^ 0 = 1000003; otherwise the child's
                // hash is XORed into that constant, matching the null handling in equals.
                this.cachedHashCode = 1000003 ^ (this.candidateLoginWithOtp == null ? 0 : this.candidateLoginWithOtp.hashCode());
                this.hashCodeCached = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * Login result object: identity, token, refreshToken and role are required, while userInfo is
     * the only nullable field.
     */
    public static class CandidateLoginWithOtp {
        /**
         * Index order is 0 __typename, 1 userInfo, 2 id, 3 token, 4 refreshToken, 5 role, used by
         * both marshaller and CandidateLoginWithOtpMapper; only userInfo is marked optional, which
         * matches the constructor's null checks.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("userInfo", "userInfo", null, true, Collections.emptyList()), ResponseField.forInt("id", "id", null, false, Collections.emptyList()), ResponseField.forString("token", "token", null, false, Collections.emptyList()), ResponseField.forString("refreshToken", "refreshToken", null, false, Collections.emptyList()), ResponseField.forString("role", "role", null, false, Collections.emptyList())};
        public volatile transient String cachedString;
        public volatile transient int cachedHashCode;
        public volatile transient boolean hashCodeCached;
        public final String typename;
        public final UserInfo userInfo;
        public final int id;
        public final String token;
        public final String refreshToken;
        public final String role;

        public ResponseFieldMarshaller marshaller() {
            // Writes fields in FIELDS order; userInfo is written as a null object when absent
            // rather than calling marshaller() on null.
            return writer -> {
                writer.writeString(FIELDS[0], typename);
                writer.writeObject(FIELDS[1], userInfo != null ? userInfo.marshaller() : null);
                writer.writeInt(FIELDS[2], id);
                writer.writeString(FIELDS[3], token);
                writer.writeString(FIELDS[4], refreshToken);
                writer.writeString(FIELDS[5], role);
            };
        }

        public static final class CandidateLoginWithOtpMapper implements ResponseFieldMapper<CandidateLoginWithOtp> {
            /**
             * Created once per CandidateLoginWithOtpMapper and reused for every userInfo object it
             * reads.
             */
            public final UserInfo.UserInfoMapper userInfoMapper = new UserInfo.UserInfoMapper();

            @Override
            public CandidateLoginWithOtp map(ResponseReader reader) {
                // Reading through the shared static FIELDS keeps names and order identical to what
                // marshaller writes.
                ResponseField[] fields = CandidateLoginWithOtp.FIELDS;
                String typename = reader.readString(fields[0]);
                // The anonymous ObjectReader receives a reader positioned on the nested object and
                // delegates to userInfoMapper through the enclosing mapper instance.
                UserInfo userInfo = (UserInfo) reader.readObject(fields[1], new ResponseReader.ObjectReader() {
                    @Override
                    public Object read(ResponseReader objectReader) {
                        return CandidateLoginWithOtpMapper.this.userInfoMapper.map(objectReader);
                    }
                });
                // Stored as a primitive int, and FIELDS marks id non-optional.
                int id = reader.readInt(fields[2]);
                String token = reader.readString(fields[3]);
                String refreshToken = reader.readString(fields[4]);
                String role = reader.readString(fields[5]);
                return new CandidateLoginWithOtp(typename, userInfo, id, token, refreshToken, role);
            }
        }

        /**
         * Rejects null for __typename, token, refreshToken and role via Utils.checkNotNull, so a
         * response lacking any of them fails during mapping; userInfo is accepted as null.
         */
        public CandidateLoginWithOtp(String typename, UserInfo userInfo, int id, String token, String refreshToken, String role) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            this.userInfo = userInfo;
            this.id = id;
            Utils.checkNotNull(token, "token == null");
            this.token = token;
            Utils.checkNotNull(refreshToken, "refreshToken == null");
            this.refreshToken = refreshToken;
            Utils.checkNotNull(role, "role == null");
            this.role = role;
        }

        @Override
        public String toString() {
            // Same first-call caching as Data.toString; the nested userInfo is appended through
            // its own cached toString.
            if (this.cachedString == null) {
                StringBuilder stringBuilder = new StringBuilder();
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
            // Compares __typename first, then userInfo null-aware, then id and the three required
            // strings, which the constructor guarantees non-null so equals is called on them
            // directly.
            if (obj instanceof CandidateLoginWithOtp) {
                CandidateLoginWithOtp other = (CandidateLoginWithOtp) obj;
                if (this.typename.equals(other.typename)) {
                    if ((this.userInfo == null ? other.userInfo == null : this.userInfo.equals(other.userInfo)) && this.id == other.id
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
                // Each step XORs the running value with the next field's hash and multiplies by
                // 1000003, in order typename, userInfo (0 when null), id, token, refreshToken,
                // role; int overflow wraps as Java defines, so the result depends only on the
                // field values.
                int hashUpToTypename = (this.typename.hashCode() ^ 1000003) * 1000003;
                this.cachedHashCode = ((((hashUpToTypename ^ (this.userInfo == null ? 0 : this.userInfo.hashCode())) * 1000003 ^ this.id) * 1000003
                        ^ this.token.hashCode()) * 1000003 ^ this.refreshToken.hashCode()) * 1000003 ^ this.role.hashCode();
                this.hashCodeCached = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * User record nested in the login result; __typename and mobile are required, while firstName,
     * lastName and locationArea may be null.
     */
    public static class UserInfo {
        /**
         * Index order is 0 __typename, 1 id, 2 firstName, 3 lastName, 4 mobile, 5 locationArea;
         * firstName, lastName and locationArea are marked optional, matching the nullable fields.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, false, Collections.emptyList()), ResponseField.forString("firstName", "firstName", null, true, Collections.emptyList()), ResponseField.forString("lastName", "lastName", null, true, Collections.emptyList()), ResponseField.forString("mobile", "mobile", null, false, Collections.emptyList()), ResponseField.forObject("locationArea", "locationArea", null, true, Collections.emptyList())};
        public volatile transient String cachedString;
        public volatile transient int cachedHashCode;
        public volatile transient boolean hashCodeCached;
        public final String typename;
        public final int id;
        public final String firstName;
        public final String lastName;
        public final String mobile;
        public final LocationArea locationArea;

        public ResponseFieldMarshaller marshaller() {
            // firstName and lastName go to writeString as they are, even when null; only
            // locationArea needs a guard, because writing it means calling its marshaller().
            return writer -> {
                writer.writeString(FIELDS[0], typename);
                writer.writeInt(FIELDS[1], id);
                writer.writeString(FIELDS[2], firstName);
                writer.writeString(FIELDS[3], lastName);
                writer.writeString(FIELDS[4], mobile);
                writer.writeObject(FIELDS[5], locationArea != null ? locationArea.marshaller() : null);
            };
        }

        public static final class UserInfoMapper implements ResponseFieldMapper<UserInfo> {
            /**
             * Created once with this mapper and reused for every locationArea read through it.
             */
            public final LocationArea.LocationAreaMapper locationAreaMapper = new LocationArea.LocationAreaMapper();

            @Override
            public UserInfo map(ResponseReader reader) {
                ResponseField[] fields = UserInfo.FIELDS;
                String typename = reader.readString(fields[0]);
                int id = reader.readInt(fields[1]);
                String firstName = reader.readString(fields[2]);
                String lastName = reader.readString(fields[3]);
                String mobile = reader.readString(fields[4]);
                // Delegates the nested object to locationAreaMapper in the same way
                // CandidateLoginWithOtpMapper delegates userInfo.
                LocationArea locationArea = (LocationArea) reader.readObject(fields[5], new ResponseReader.ObjectReader() {
                    @Override
                    public Object read(ResponseReader objectReader) {
                        return UserInfoMapper.this.locationAreaMapper.map(objectReader);
                    }
                });
                return new UserInfo(typename, id, firstName, lastName, mobile, locationArea);
            }
        }

        /**
         * Only __typename and mobile are null-checked; the other references may be null, and
         * equals, hashCode and marshaller each handle that case.
         */
        public UserInfo(String typename, int id, String firstName, String lastName, String mobile, LocationArea locationArea) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            Utils.checkNotNull(mobile, "mobile == null");
            this.mobile = mobile;
            this.locationArea = locationArea;
        }

        @Override
        public String toString() {
            // The nested locationArea is appended through its own cached toString, so after the
            // first call no nested string building happens.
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
                // Checks fields in FIELDS order and falls through to false at the first mismatch;
                // nullable fields use a null-aware test, so two nulls count as equal.
                if (this.typename.equals(userInfo.typename) && this.id == userInfo.id) {
                    if (this.firstName == null ? userInfo.firstName == null : this.firstName.equals(userInfo.firstName)) {
                        if ((this.lastName == null ? userInfo.lastName == null : this.lastName.equals(userInfo.lastName))
                                && this.mobile.equals(userInfo.mobile)) {
                            if (this.locationArea == null ? userInfo.locationArea == null : this.locationArea.equals(userInfo.locationArea)) {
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
                // Same XOR-then-multiply chain as CandidateLoginWithOtp, split into partial
                // values; a null field contributes 0, so for example a null firstName leaves
                // hashUpToId unchanged before the multiply by 1000003.
                int hashUpToId = ((this.typename.hashCode() ^ 1000003) * 1000003 ^ this.id) * 1000003;
                int hashUpToFirstName = (hashUpToId ^ (this.firstName == null ? 0 : this.firstName.hashCode())) * 1000003;
                int hashUpToMobile = ((hashUpToFirstName ^ (this.lastName == null ? 0 : this.lastName.hashCode())) * 1000003 ^ this.mobile.hashCode()) * 1000003;
                // locationArea is XORed in last with no trailing multiply, contributing 0 when
                // null.
                this.cachedHashCode = hashUpToMobile ^ (this.locationArea != null ? this.locationArea.hashCode() : 0);
                this.hashCodeCached = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * Location attached to a user: name, pincode and the district and state objects are all
     * required, so no field here is ever null.
     */
    public static class LocationArea {
        /**
         * Unlike the levels above it, every entry is marked non-optional, including both nested
         * objects.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("name", "name", null, false, Collections.emptyList()), ResponseField.forObject("locationDistrict", "locationDistrict", null, false, Collections.emptyList()), ResponseField.forObject("locationState", "locationState", null, false, Collections.emptyList()), ResponseField.forInt("pincode", "pincode", null, false, Collections.emptyList())};
        public volatile transient String cachedString;
        public volatile transient int cachedHashCode;
        public volatile transient boolean hashCodeCached;
        public final String typename;
        public final String name;
        public final LocationDistrict locationDistrict;
        public final LocationState locationState;
        public final int pincode;

        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                writer.writeString(FIELDS[0], typename);
                writer.writeString(FIELDS[1], name);
                // No null guards are needed, because the constructor rejects a null
                // locationDistrict or locationState.
                writer.writeObject(FIELDS[2], locationDistrict.marshaller());
                writer.writeObject(FIELDS[3], locationState.marshaller());
                writer.writeInt(FIELDS[4], pincode);
            };
        }

        public static final class LocationAreaMapper implements ResponseFieldMapper<LocationArea> {
            /**
             * Both child mappers are built once with this mapper and reused for every area it
             * reads.
             */
            public final LocationDistrict.LocationDistrictMapper locationDistrictMapper = new LocationDistrict.LocationDistrictMapper();
            public final LocationState.LocationStateMapper locationStateMapper = new LocationState.LocationStateMapper();

            @Override
            public LocationArea map(ResponseReader reader) {
                ResponseField[] fields = LocationArea.FIELDS;
                String typename = reader.readString(fields[0]);
                String name = reader.readString(fields[1]);
                // District and state are read through separate ObjectReaders in FIELDS order, each
                // delegating to its own child mapper.
                LocationDistrict locationDistrict = (LocationDistrict) reader.readObject(fields[2], new ResponseReader.ObjectReader() {
                    @Override
                    public Object read(ResponseReader objectReader) {
                        return LocationAreaMapper.this.locationDistrictMapper.map(objectReader);
                    }
                });
                LocationState locationState = (LocationState) reader.readObject(fields[3], new ResponseReader.ObjectReader() {
                    @Override
                    public Object read(ResponseReader objectReader) {
                        return LocationAreaMapper.this.locationStateMapper.map(objectReader);
                    }
                });
                // pincode is read after the nested objects, matching its index 4 in FIELDS.
                int pincode = reader.readInt(fields[4]);
                return new LocationArea(typename, name, locationDistrict, locationState, pincode);
            }
        }

        /**
         * Requires every reference argument, so a missing name, district or state fails mapping of
         * the whole area; pincode is a primitive and needs no check.
         */
        public LocationArea(String typename, String name, LocationDistrict locationDistrict, LocationState locationState, int pincode) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(name, "name == null");
            this.name = name;
            Utils.checkNotNull(locationDistrict, "locationDistrict == null");
            this.locationDistrict = locationDistrict;
            Utils.checkNotNull(locationState, "locationState == null");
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
                // All references are non-null by construction, so equals is called on them
                // directly; district and state comparison recurses into their own equals.
                return this.typename.equals(locationArea.typename) && this.name.equals(locationArea.name)
                        && this.locationDistrict.equals(locationArea.locationDistrict)
                        && this.locationState.equals(locationArea.locationState) && this.pincode == locationArea.pincode;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeCached) {
                // Chain over typename, name, district hash, state hash and pincode; pincode is
                // XORed in last without a multiply, so two areas whose pincodes differ only in the
                // lowest bit get hashes that differ only in that bit.
                this.cachedHashCode = ((((this.typename.hashCode() ^ 1000003) * 1000003 ^ this.name.hashCode()) * 1000003
                        ^ this.locationDistrict.hashCode()) * 1000003 ^ this.locationState.hashCode()) * 1000003 ^ this.pincode;
                this.hashCodeCached = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * Leaf object holding a district name; both fields are required.
     */
    public static class LocationDistrict {
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("name", "name", null, false, Collections.emptyList())};
        public volatile transient String cachedString;
        public volatile transient int cachedHashCode;
        public volatile transient boolean hashCodeCached;
        public final String typename;
        public final String name;

        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                writer.writeString(FIELDS[0], typename);
                writer.writeString(FIELDS[1], name);
            };
        }

        /**
         * Leaf mapper: reads two strings by index and has no nested mapper.
         */
        public static final class LocationDistrictMapper implements ResponseFieldMapper<LocationDistrict> {
            @Override
            public LocationDistrict map(ResponseReader reader) {
                ResponseField[] fields = LocationDistrict.FIELDS;
                String typename = reader.readString(fields[0]);
                String name = reader.readString(fields[1]);
                return new LocationDistrict(typename, name);
            }
        }

        /**
         * Both arguments are checked, so equals and hashCode can dereference the fields without
         * guards.
         */
        public LocationDistrict(String typename, String name) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(name, "name == null");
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
                // The instanceof test means a LocationState holding the same two values is never
                // equal to a LocationDistrict.
                return this.typename.equals(locationDistrict.typename) && this.name.equals(locationDistrict.name);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeCached) {
                // Two-field form of the chain: with typename hash t and name hash n the result is
                // ((t ^ 1000003) * 1000003) ^ n.
                this.cachedHashCode = (this.typename.hashCode() ^ 1000003) * 1000003 ^ this.name.hashCode();
                this.hashCodeCached = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * Same shape as LocationDistrict, yet a separate class, so the two are never interchangeable
     * in equals or in the mappers.
     */
    public static class LocationState {
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("name", "name", null, false, Collections.emptyList())};
        public volatile transient String cachedString;
        public volatile transient int cachedHashCode;
        public volatile transient boolean hashCodeCached;
        public final String typename;
        public final String name;

        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                writer.writeString(FIELDS[0], typename);
                writer.writeString(FIELDS[1], name);
            };
        }

        public static final class LocationStateMapper implements ResponseFieldMapper<LocationState> {
            @Override
            public LocationState map(ResponseReader reader) {
                // Reads __typename, then name, by index, exactly as LocationDistrictMapper does.
                ResponseField[] fields = LocationState.FIELDS;
                String typename = reader.readString(fields[0]);
                String name = reader.readString(fields[1]);
                return new LocationState(typename, name);
            }
        }

        public LocationState(String typename, String name) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(name, "name == null");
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
     * argument is included only when its defined flag is set, and value is what it carries.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * This map mirrors exactly what the marshaller() writes. An argument whose flag is
         * unset is left out entirely rather than written as null, so the server can tell apart a
         * value that was never set.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        /**
         * Required arguments held as plain strings; their null checks happen in the mutation
         * constructor before Variables is built, not here.
         */
        public final String mobile;
        public final String otp;
        public final String uniqueId;
        /**
         * Optional arguments wrapped in Input: defined decides whether the argument is sent at
         * all, while value may still be null when defined.
         */
        public final Input<Boolean> acceptTAC;
        public final Input<String> appsFlyerId;
        public final Input<Boolean> isTruecaller;
        public final Input<TruecallerProfileInput> truecallerProfile;
        public final Input<Boolean> whatsappConsent;

        public Variables(String mobile, String otp, String uniqueId, Input<Boolean> acceptTAC, Input<String> appsFlyerId, Input<Boolean> isTruecaller, Input<TruecallerProfileInput> truecallerProfile, Input<Boolean> whatsappConsent) {
            this.mobile = mobile;
            this.otp = otp;
            this.uniqueId = uniqueId;
            this.acceptTAC = acceptTAC;
            this.appsFlyerId = appsFlyerId;
            this.isTruecaller = isTruecaller;
            this.truecallerProfile = truecallerProfile;
            this.whatsappConsent = whatsappConsent;
            // Required values are added first and unconditionally, so valueMap always holds
            // between three and eight entries.
            this.valueMap.put("mobile", mobile);
            this.valueMap.put("otp", otp);
            this.valueMap.put("uniqueId", uniqueId);
            // Example: acceptTAC defined with true and the other four optional inputs undefined
            // gives four entries, mobile, otp, uniqueId and acceptTAC=true; an input defined with
            // a null value adds its key mapped to null.
            if (acceptTAC.defined) {
                this.valueMap.put("acceptTAC", acceptTAC.value);
            }
            if (appsFlyerId.defined) {
                this.valueMap.put("appsFlyerId", appsFlyerId.value);
            }
            if (isTruecaller.defined) {
                this.valueMap.put("isTruecaller", isTruecaller.value);
            }
            if (truecallerProfile.defined) {
                this.valueMap.put("truecallerProfile", truecallerProfile.value);
            }
            if (whatsappConsent.defined) {
                this.valueMap.put("whatsappConsent", whatsappConsent.value);
            }
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only wrapper, so callers cannot add or remove entries; the backing
            // map is filled only in the constructor.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The write order and the defined checks must match the constructor, so that
                    // the serialized variables agree with valueMap().
                    writer.writeString("mobile", Variables.this.mobile);
                    writer.writeString("otp", Variables.this.otp);
                    writer.writeString("uniqueId", Variables.this.uniqueId);
                    if (Variables.this.acceptTAC.defined) {
                        writer.writeBoolean("acceptTAC", Variables.this.acceptTAC.value);
                    }
                    if (Variables.this.appsFlyerId.defined) {
                        writer.writeString("appsFlyerId", Variables.this.appsFlyerId.value);
                    }
                    if (Variables.this.isTruecaller.defined) {
                        writer.writeBoolean("isTruecaller", Variables.this.isTruecaller.value);
                    }
                    if (Variables.this.truecallerProfile.defined) {
                        // A defined truecallerProfile with a null value is written as a null
                        // object; otherwise the input object serializes itself through its own
                        // marshaller.
                        writer.writeObject("truecallerProfile", Variables.this.truecallerProfile.value != null ? Variables.this.truecallerProfile.value.marshaller() : null);
                    }
                    if (Variables.this.whatsappConsent.defined) {
                        writer.writeBoolean("whatsappConsent", Variables.this.whatsappConsent.value);
                    }
                }
            };
        }
    }

    @Override
    public Operation.Variables variables() {
        return this.variables;
    }

    /**
     * All eight arguments must be non-null, including the Input wrappers; an optional argument
     * that should not be sent is passed as an Input whose defined flag is false, not as null.
     */
    public CandidateLoginMutation(String mobile, String otp, String uniqueId, Input<Boolean> acceptTAC, Input<String> appsFlyerId, Input<Boolean> isTruecaller, Input<TruecallerProfileInput> truecallerProfile, Input<Boolean> whatsappConsent) {
        Utils.checkNotNull(mobile, "mobile == null");
        Utils.checkNotNull(otp, "otp == null");
        Utils.checkNotNull(uniqueId, "uniqueId == null");
        Utils.checkNotNull(acceptTAC, "acceptTAC == null");
        Utils.checkNotNull(appsFlyerId, "appsFlyerId == null");
        Utils.checkNotNull(isTruecaller, "isTruecaller == null");
        Utils.checkNotNull(truecallerProfile, "truecallerProfile == null");
        Utils.checkNotNull(whatsappConsent, "whatsappConsent == null");
        this.variables = new Variables(mobile, otp, uniqueId, acceptTAC, appsFlyerId, isTruecaller, truecallerProfile, whatsappConsent);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public ByteString composeRequestBody(boolean sendOperationId, boolean sendQueryDocument, ScalarTypeAdapters adapters) {
        return OperationRequestBodyComposer.compose(this, sendOperationId, sendQueryDocument, adapters);
    }

    /**
     * Convenience form: no operation id, full query document, and the caller's scalar adapters.
     */
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    /**
     * Same as the form above, using the library's default scalar adapters.
     */
    public ByteString composeRequestBody() {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Parses a response body into a Response; SimpleOperationResponseParser walks the JSON with
     * the mapper returned by responseFieldMapper().
     */
    public Response parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    public Response parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into a fresh okio Buffer so the BufferedSource overload does the actual
        // parsing.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT; the ByteString overload below does the same.
     */
    public Response parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public Response parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public String operationId() {
        // Fixed identifier for the operation; it does not depend on the variables, so every
        // instance returns the same string.
        return "2545c3aad24d0c5c363c15ee63751a86193b9f1747e2e533030832f263fb2587";
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a new DataMapper on each call, each carrying its own freshly built tree of
        // nested mappers.
        return new Data.DataMapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Object wrapData(Operation.Data data) {
        // This assumes the parsed data came from this operation's DataMapper. Any other Operation.Data
        // implementation would throw a ClassCastException here.
        return (Data) data;
    }
}
