/*
 * Immutable pair of a token string and a status code, with a validity check.
 */
package app.ipc;

import com.sdk.core.internal.utils.TextResources;

public final class TokenInfo {
       public final String token;

       public final int status;

       public TokenInfo(String token, int status) {
           this.token = token;
           this.status = status;
       }

       /**
        * Valid only when TextResources reports the token non-empty and the status is zero or
        * above, so a status of -1 fails.
        */
       public boolean isValid() {
           if (TextResources.isEmpty(token)) {
               return false;
           }
           return status >= 0;
       }
   }
