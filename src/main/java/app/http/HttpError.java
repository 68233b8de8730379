/*
 * Holds a numeric code and a text. of() keeps the empty default description when given null, so
 * toString never prints "null" for it.
 */
package app.http;

public class HttpError {

	public int code = 0;
	public String description = "";
	
	public static HttpError of(int code, String description) {
		HttpError err = new HttpError();
		err.code = code;
		if(description!=null)err.description = description;
		return err;
	}
	
	@Override
	public String toString() {
		return "HttpError:<code:" + code + ", description " + description + ">";
	}
}
