/*
 * Retrofit converter that reads each response body as JSON into a ResponseCode with code, msg and
 * result strings. It sends request bodies as the object's toString text.
 */
package com.app.sportsocial.http;

import com.app.sportsocial.model.ResponseCode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class JsonConverter implements Converter {
	@Override
	public Object fromBody(TypedInput body, Type type)
			throws ConversionException {
		String str = null;
		try {
			str = readStream(body.in());
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The result is returned even when parsing fails. Its fields then stay unset, which
		// ActivityCallback treats as code "0".
		ResponseCode result = new ResponseCode();
		try {
			JSONObject json = new JSONObject(str);
			result.code = getStringOrEmpty(json, "code");
			result.msg = getStringOrEmpty(json, "msg");
			result.result = getStringOrEmpty(json, "result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public TypedOutput toBody(Object object) {
		return new TypedOutput() {
			// The body is the object's toString, and the MIME type is reported as the literal
			// "String".
			private final Object content = object;

			@Override
			public String fileName() {
				return null;
			}

			@Override
			public String mimeType() {
				return "String";
			}

			@Override
			public long length() {
				return content == null ? 0 : content.toString().length();
			}

			@Override
			public void writeTo(OutputStream out) throws IOException {
				out.write(content.toString().getBytes());
			}
		};
	}

	/**
	 * isNull is true both for an absent key and for JSON null, and either gives "". getString also
	 * turns numbers into text, so a code of 200 becomes "200".
	 */
	private String getStringOrEmpty(JSONObject json, String key) throws JSONException {
		if (json.isNull(key)) {
			return "";
		} else {
			return json.getString(key);
		}

	}

	/**
	 * Lines are joined without separators, so line breaks in the body are dropped. Decoding uses
	 * the platform default charset. The stream is always closed in finally.
	 */
	public String readStream(InputStream inputStream) throws IOException {
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		StringBuilder stringBuilder = new StringBuilder();
		String line;
		try {
			while ((line = bufferedReader.readLine()) != null) {
				stringBuilder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return stringBuilder.toString();
	}

}
