package app.errors;

import kotlin.ResultKt;

/**
 * The result check of a resumed coroutine step: a failed result throws its exception.
 */
public final class ErrorMapper {
    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
