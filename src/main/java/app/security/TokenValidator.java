package app.security;

import com.auth0.jwt.JWT;
import com.auth0.jwt.exceptions.JWTDecodeException;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TokenValidator {

    /**
     * True means the token should be treated as expiring. For example, 90 seconds left gives true,
     * 10 minutes left gives false, and an already passed expiry gives a negative difference and
     * true.
     */
    public static boolean isTokenValid(String token) {
        try {
            Date expirationDate = JWT.decode(token).getExpiresAt();

            if (expirationDate != null) {
                long currentTimeMillis = System.currentTimeMillis();
                long expirationTimeMillis = expirationDate.getTime();

                // False only while more than 2 minutes remain before expiration
                return (expirationTimeMillis - currentTimeMillis) <= TimeUnit.MINUTES.toMillis(2);
            }

            // Without an expiration date the result is true
            return true;
        } catch (JWTDecodeException e) {
            // A token that cannot be decoded also gives true
            return true;
        }
    }

}
