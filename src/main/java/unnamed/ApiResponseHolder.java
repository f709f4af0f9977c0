/*
 * Final subclass of BaseResponseHolder that adds no members of its own.
 */
package unnamed;

public final class ApiResponseHolder extends BaseResponseHolder {
}
