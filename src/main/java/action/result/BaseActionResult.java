/*
 * Holds one response: a result code, a state code, a typed payload and an error message. The
 * result code starts as "1", so a result whose code is never set reads as failed.
 */
package action.result;

public class BaseActionResult<T> {
	// 返回的结果码
	public String resultCode = "1";
	// 返回的状态码
	public String resultStateCode;
	// 对象
	public T resultObject;
	// 错误信息
	public String errorString;

	/**
	 * 是否请求成功
	 * */
	public boolean isSuccess() {
		// Only the exact string "0" counts as success. Any other code, and null, gives false.
		return "0".equals(resultCode);
	}

	public String getResultCode() {
		return resultCode;
	}

	public T getResultObject() {
		return resultObject;
	}

	public String getErrorString() {
		return errorString;
	}

	public void setErrorString(String errorString) {
		this.errorString = errorString;
	}

	@Override
	public String toString() {
        return "BaseActionResult{" +
                "ResultCode='" + resultCode + '\'' +
                ", ResultStateCode='" + resultStateCode + '\'' +
                ", ResultObject=" + resultObject +
                ", errorString='" + errorString + '\'' +
                '}';
	}
}
