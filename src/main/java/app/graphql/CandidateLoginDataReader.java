/*
 * Adapts a DataMapper to an ObjectReader: reading the nested login object is delegated to the
 * mapper's candidateLoginWithOtpMapper, whose result becomes the field value.
 */
package app.graphql;

import com.apollographql.apollo.api.internal.ResponseReader;

public class CandidateLoginDataReader implements ResponseReader.ObjectReader {
    public final CandidateLoginMutation.Data.DataMapper mapper;

    @Override
    public Object read(ResponseReader reader) {
        return mapper.candidateLoginWithOtpMapper.map(reader);
    }

    public CandidateLoginDataReader(CandidateLoginMutation.Data.DataMapper mapper) {
        this.mapper = mapper;
    }
}
