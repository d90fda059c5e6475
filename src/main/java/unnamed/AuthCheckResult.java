/*
 * Wraps one AuthCheckModel in a final field set by the constructor.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.AuthCheckModel;

public class AuthCheckResult {
    public final AuthCheckModel authCheck;

    public AuthCheckResult(AuthCheckModel authCheck) {
        this.authCheck = authCheck;
    }
}
