/*
 * Lets ValidateTokenDataMapper plug into the library's nested-object reading. read hands the
 * nested object's reader to the ValidateTokenPayloadMapper held by the mapper and returns the
 * ValidateTokenPayload it builds.
 */
package app.graphql;

import com.apollographql.apollo.api.internal.ResponseReader;

public class ValidateTokenObjectReader implements ResponseReader.ObjectReader
{
    public final ValidateTokenMutation.ValidateTokenData.ValidateTokenDataMapper mapper;


    public ValidateTokenObjectReader(ValidateTokenMutation.ValidateTokenData.ValidateTokenDataMapper validateTokenDataMapper) {
        this.mapper = validateTokenDataMapper;
    }


    @Override
    public Object read(ResponseReader responseReader) {
        return mapper.validateTokenPayloadFieldMapper.map(responseReader);
    }
}
