package app.graphql;

import b.a.a.a.w.n;

/**
 * Connects the nested-object read for validateToken to the payload mapper held by a data mapper.
 */
public class ValidateTokenObjectReader implements n.a
{
    public final ValidateTokenMutation.ValidateTokenData.ValidateTokenDataMapper mapper;


    public ValidateTokenObjectReader(ValidateTokenMutation.ValidateTokenData.ValidateTokenDataMapper validateTokenDataMapper) {
        this.mapper = validateTokenDataMapper;
    }


    @Override
    public Object a(n responseReader) {
        // Uses the data mapper's shared payload mapper instead of creating a new one.
        return mapper.validateTokenPayloadFieldMapper.a(responseReader);
    }
}
