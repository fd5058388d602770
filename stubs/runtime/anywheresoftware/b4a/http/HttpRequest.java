// Stand-in for the B4A HTTP library's request: one GET or POST over the platform's HttpURLConnection.
package anywheresoftware.b4a.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {
	private String url, method = "GET", contentType;
	private byte[] body;
	private int timeout = 30000;

	public static class Response {
		public int statusCode;
		public byte[] body = new byte[0];
		public String errorMessage = "";

		public boolean success() {
			return statusCode >= 200 && statusCode < 300;
		}
	}

	public void InitializeGet(String url) {
		this.url = url;
		method = "GET";
		body = null;
	}

	public void InitializePost2(String url, byte[] data) {
		this.url = url;
		method = "POST";
		body = data;
	}

	public void SetContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/** Runs the request; a network failure is a response with status 0 and its message. */
	public Response Execute() {
		// Runs the request synchronously on the calling thread and returns the result, unlike the
		// B4A HTTP library, where HttpClient.Execute runs it in the background and raises
		// ResponseSuccess or ResponseError.
		Response r = new Response();
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setConnectTimeout(timeout);
			c.setReadTimeout(timeout);
			c.setRequestMethod(method);
			if (body != null) {
				c.setDoOutput(true);
				if (contentType != null)
					c.setRequestProperty("Content-Type", contentType);
				c.setFixedLengthStreamingMode(body.length);
				OutputStream out = c.getOutputStream();
				out.write(body);
				out.close();
			}
			r.statusCode = c.getResponseCode();
			InputStream in = r.success() ? c.getInputStream() : c.getErrorStream();
			if (in != null) {
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0)
					b.write(buf, 0, n);
				in.close();
				r.body = b.toByteArray();
			}
			if (!r.success())
				r.errorMessage = r.body.length > 0 ? new String(r.body, "UTF-8") : c.getResponseMessage();
			c.disconnect();
		} catch (IOException | RuntimeException e) {
			r.statusCode = 0;
			r.errorMessage = String.valueOf(e);
		}
		return r;
	}
}
