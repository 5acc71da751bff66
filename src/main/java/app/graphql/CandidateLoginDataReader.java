package app.graphql;

import b.a.a.a.w.n;

/**
 * Adapter that reads the nested candidateLoginWithOtp object through the mapper of the given
 * DataMapper.
 */
public class CandidateLoginDataReader implements n.a {
    public final CandidateLoginMutation.Data.DataMapper mapper;

    @Override
    public Object a(n reader) {
        return mapper.candidateLoginWithOtpMapper.a(reader);
    }

    public CandidateLoginDataReader(CandidateLoginMutation.Data.DataMapper mapper) {
        this.mapper = mapper;
    }
}
