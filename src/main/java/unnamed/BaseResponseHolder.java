package unnamed;

/**
 * Base of ApiResponseHolder. Nothing in the app creates or reads either, so it holds no members.
 */
public class BaseResponseHolder {
}
